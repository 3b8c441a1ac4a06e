/*
 * Robolectric tests for two grade screens. The first screen either takes a quimestre average
 * straight from a bar, or, once its box is unticked, takes three typed partials and an exam bar.
 * The second screen receives that average as a float extra and reports the exam grade needed to
 * reach a typed target. The small helpers below find views and type text, and each test checks the
 * texts, enabled states and toasts that follow.
 */
package com.example.butis.notasfinales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotasFinalesTest {

    /** Starts the app as Android does: the launcher intent of the manifest. */
    private Activity abrir() throws Exception {
        // Resolves the activity through the manifest's launcher entry, so `abrirLaApp` also checks
        // which screen the app opens on.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.butis.notasfinales");
        // The class comes from the launcher's component name rather than a literal, and
        // `asSubclass` fails fast if that name is not an Activity.
        Class<? extends Activity> clase = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(clase, launcher).setup().get();
    }

    /**
     * Skips the first screen and hands the second one a chosen average. It returns the controller
     * so that `recrearLaPantalla` can recreate the activity.
     */
    private ActivityController<SegundoQuimestre> segundo(float promedioPrimerQuimestre) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SegundoQuimestre.class)
                .putExtra("promedioPrimerQuimestre", promedioPrimerQuimestre);
        return Robolectric.buildActivity(SegundoQuimestre.class, intent).setup();
    }

    /**
     * Works for EditText ids too, because EditText extends TextView.
     */
    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SeekBar barra(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * The assertions after each call expect the screens to react to this `setText` at once, with
     * no extra event.
     */
    private static void escribir(Activity a, int id, String valor) {
        ((EditText) a.findViewById(id)).setText(valor);
    }

    /** Unticks the box and enters the three partials. */
    private static void modoExamen(Activity a, String p1, String p2, String p3) {
        // The box starts ticked, as `abrirLaApp` asserts, so one click turns on the partials mode.
        a.findViewById(R.id.checkBox).performClick();
        escribir(a, R.id.editPrimerParcial, p1);
        escribir(a, R.id.editSegundoParcial, p2);
        escribir(a, R.id.texteditTercerParcial, p3);
    }

    @Test
    public void abrirLaApp() throws Exception {
        Activity a = abrir();
        assertTrue(a instanceof PrimerQuimestre);
        assertTrue(((CheckBox) a.findViewById(R.id.checkBox)).isChecked());
        assertTrue(barra(a, R.id.Quimestre).isEnabled());
        assertFalse(barra(a, R.id.seekBarExamen).isEnabled());
        assertFalse(a.findViewById(R.id.editPrimerParcial).isEnabled());
        assertFalse(a.findViewById(R.id.editSegundoParcial).isEnabled());
        assertFalse(a.findViewById(R.id.texteditTercerParcial).isEnabled());
        // Before any input the final average reads 0.0.
        assertEquals("0.0", texto(a, R.id.textPromedioFinal));
    }

    @Test
    public void promedioDirecto() throws Exception {
        Activity a = abrir();
        // A progress of 735 reads as 7.35, so the bar works in hundredths of a point.
        barra(a, R.id.Quimestre).setProgress(735);
        assertEquals("7.35/10", texto(a, R.id.textViewPromedio));
        assertEquals("7.35", texto(a, R.id.textPromedioFinal));

        // The listener set when the box is ticked again shows the same text.
        a.findViewById(R.id.checkBox).performClick();
        // The second click ticks the box again, which sets the direct listener back on the bar.
        a.findViewById(R.id.checkBox).performClick();
        barra(a, R.id.Quimestre).setProgress(735);
        assertEquals("7.35", texto(a, R.id.textPromedioFinal));
    }

    @Test
    public void promedioDeParcialesYExamen() throws Exception {
        Activity a = abrir();
        a.findViewById(R.id.checkBox).performClick();
        assertTrue(a.findViewById(R.id.editPrimerParcial).isEnabled());
        // Next stays off right after the switch, until valid partials and an exam grade exist.
        assertFalse(a.findViewById(R.id.buttonNext1).isEnabled());
        escribir(a, R.id.editPrimerParcial, "7");
        escribir(a, R.id.editSegundoParcial, "8");
        escribir(a, R.id.texteditTercerParcial, "9");
        // The exam bar turns on only once all three partials hold values.
        assertTrue(barra(a, R.id.seekBarExamen).isEnabled());
        barra(a, R.id.seekBarExamen).setProgress(500);
        assertEquals("5.0/10", texto(a, R.id.textViewExamen));
        // (7 + 8 + 9) / 3 = 8, then 8 × 0.8 + 5.0 × 0.2 = 6.4 + 1.0 = 7.4.
        assertEquals("7.4", texto(a, R.id.textPromedioFinal));
        assertTrue(a.findViewById(R.id.buttonNext1).isEnabled());
    }

    @Test
    public void parcialesEnBlancoOFueraDeRango() throws Exception {
        Activity a = abrir();
        modoExamen(a, "7", "8", "9");
        // A blank partial makes the final average read "Error" instead of a number.
        escribir(a, R.id.editPrimerParcial, "");
        assertEquals("Error", texto(a, R.id.textPromedioFinal));
        assertFalse(a.findViewById(R.id.buttonNext1).isEnabled());

        // Over 10 in any partial: the toast, and Next and the exam bar go off.
        escribir(a, R.id.editPrimerParcial, "11");
        assertEquals("Error de Valores", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.buttonNext1).isEnabled());
        assertFalse(barra(a, R.id.seekBarExamen).isEnabled());

        // Clears the earlier toast so that the next assertion proves a new one was shown.
        ShadowToast.reset();
        escribir(a, R.id.editPrimerParcial, "7");
        escribir(a, R.id.texteditTercerParcial, "12");
        assertEquals("Error de Valores", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.buttonNext1).isEnabled());
        // A valid second partial leaves them off while the third is over 10.
        escribir(a, R.id.editSegundoParcial, "6");
        assertFalse(a.findViewById(R.id.buttonNext1).isEnabled());
        assertFalse(barra(a, R.id.seekBarExamen).isEnabled());

        // A lone "." typed before the digits reads as 0: (0 + 6 + 9) / 3 × 0.8 + 0.2 × 5.00
        escribir(a, R.id.texteditTercerParcial, "9");
        escribir(a, R.id.editPrimerParcial, ".");
        barra(a, R.id.seekBarExamen).setProgress(500);
        assertEquals("5.0", texto(a, R.id.textPromedioFinal));
        assertTrue(a.findViewById(R.id.buttonNext1).isEnabled());
    }

    @Test
    public void siguienteAbreElSegundoQuimestre() throws Exception {
        Activity a = abrir();
        barra(a, R.id.Quimestre).setProgress(735);
        a.findViewById(R.id.buttonNext1).performClick();
        // Returns the intent recorded by the Next click. Its float extra must equal 7.35 exactly,
        // with a zero delta.
        Intent siguiente = shadowOf(a).getNextStartedActivity();
        assertEquals(SegundoQuimestre.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(7.35f, siguiente.getFloatExtra("promedioPrimerQuimestre", -1f), 0f);

        // Builds the second screen from the very intent the first one sent, so the average travels
        // end to end.
        Activity s = Robolectric.buildActivity(SegundoQuimestre.class, siguiente).setup().get();
        // (12 − 7.35 − 4.0) / 0.2 = 0.65 / 0.2 = 3.25.
        escribir(s, R.id.editTextPromedioDeseado, "6.0");
        // (2 × 6.0 − 7.35 − 0.8 × 5.0) / 0.2
        assertEquals("3.25", texto(s, R.id.textViewExamen));
    }

    @Test
    public void examenNecesario() {
        Activity s = segundo(7.4f).get();
        // The target field starts at 7.0, and the first partial's label at 5.0/10.
        assertEquals("7.0", texto(s, R.id.editTextPromedioDeseado));
        assertEquals("5.0/10", texto(s, R.id.textPrimerParcial));
        // The untouched bars count as 5.0: (12 − 7.4 − 0.8 × 5.0) / 0.2
        escribir(s, R.id.editTextPromedioDeseado, "6.0");
        // 0.6 / 0.2 = 3.00, shown with two decimals.
        assertEquals("3.00", texto(s, R.id.textViewExamen));

        // A target edit leaves a bar at 10.0 where it stood.
        barra(s, R.id.seekBarPrimerParcial).setProgress(1000);
        escribir(s, R.id.editTextPromedioDeseado, "7.0");
        assertEquals(1000, barra(s, R.id.seekBarPrimerParcial).getProgress());
        assertEquals("10.0/10", texto(s, R.id.textPrimerParcial));
        // (14 − 7.4 − 0.8 × 20 / 3) / 0.2
        assertEquals("6.33", texto(s, R.id.textViewExamen));
    }

    @Test
    public void resultadosFueraDelRango() {
        Activity s = segundo(9.5f).get();
        escribir(s, R.id.editTextPromedioDeseado, "6.0");
        // (12 − 9.5 − 4.0) / 0.2 = −7.5, so a need below zero shows as 0.0.
        assertEquals("0.0", texto(s, R.id.textViewExamen));
        escribir(s, R.id.editTextPromedioDeseado, "9.9");
        // (19.8 − 9.5 − 4.0) / 0.2 = 31.5, which no exam grade up to 10 can reach.
        assertEquals("Falta :(", texto(s, R.id.textViewExamen));
        escribir(s, R.id.editTextPromedioDeseado, "12");
        // A target above 10 shows " Error ", with its surrounding spaces, rather than a needed
        // grade.
        assertEquals(" Error ", texto(s, R.id.textViewExamen));
    }

    @Test
    public void verificarElPromedioDeseado() {
        Activity s = segundo(7.0f).get();
        escribir(s, R.id.editTextPromedioDeseado, "");
        assertEquals("Error", texto(s, R.id.textViewExamen));
        // An empty target shows "Error" and turns off all three partial bars.
        assertFalse(barra(s, R.id.seekBarPrimerParcial).isEnabled());
        assertFalse(barra(s, R.id.seekBarSegundoParcial).isEnabled());
        assertFalse(barra(s, R.id.seekBarTercerParcial).isEnabled());

        // A valid target turns the bars back on.
        escribir(s, R.id.editTextPromedioDeseado, "8");
        assertTrue(barra(s, R.id.seekBarPrimerParcial).isEnabled());
        assertTrue(barra(s, R.id.seekBarTercerParcial).isEnabled());

        // A lone "." typed before the digits reads as 0, which any exam grade reaches.
        escribir(s, R.id.editTextPromedioDeseado, ".");
        assertTrue(barra(s, R.id.seekBarSegundoParcial).isEnabled());
        // (0 − 7.0 − 4.0) / 0.2 is negative, so the need shows as 0.0.
        assertEquals("0.0", texto(s, R.id.textViewExamen));

        escribir(s, R.id.editTextPromedioDeseado, "11");
        // A target over 10 raises the same toast text as the first screen, and turns the bars off
        // again.
        assertEquals("Error de Valores", ShadowToast.getTextOfLatestToast());
        assertFalse(barra(s, R.id.seekBarSegundoParcial).isEnabled());
    }

    @Test
    public void recrearLaPantalla() {
        ActivityController<SegundoQuimestre> controller = segundo(7.0f);
        Activity s = controller.get();
        barra(s, R.id.seekBarPrimerParcial).setProgress(600);
        barra(s, R.id.seekBarSegundoParcial).setProgress(800);
        barra(s, R.id.seekBarTercerParcial).setProgress(1000);
        // (14 − 7 − 0.8 × 8) / 0.2
        assertEquals("3.00", texto(s, R.id.textViewExamen));

        // `recreate` destroys the activity and builds a new one through the saved-state path. `s`
        // must be reassigned because the old instance is gone.
        s = controller.recreate().get();
        // Each bar's progress survives the recreation.
        assertEquals(600, barra(s, R.id.seekBarPrimerParcial).getProgress());
        assertEquals(800, barra(s, R.id.seekBarSegundoParcial).getProgress());
        assertEquals(1000, barra(s, R.id.seekBarTercerParcial).getProgress());
        // The third bar's label and the exam result are restored as well as the progress, so both
        // texts match what was shown before.
        assertEquals("10.0/10", texto(s, R.id.textTerecerParcial));
        assertEquals("3.00", texto(s, R.id.textViewExamen));
    }
}
