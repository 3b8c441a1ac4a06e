/*
 * Computes the exam score needed, on a 0 to 10 scale, to reach a desired average. It works from a
 * first-term average passed in the launching intent and three partial grades set on seek bars. The
 * formula treats the target as the mean of both terms, with the second term made of 80 percent the
 * partials' mean and 20 percent the exam. Each bar listener stores its grade in a shared field and
 * recomputes the result from all three fields plus the target text. Two text watchers on the
 * target field support the bars: one enables or disables them by the target's range, and the other
 * moves the first bar one step and back so a listener reruns after each edit.
 */
package com.example.butis.notasfinales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class SegundoQuimestre extends AppCompatActivity {
    private SeekBar seekBarPrimerParcial;
    private SeekBar seekBarSegundoParcial;
    private SeekBar seekBarTercerParcial;
    private TextView textViewPrimerParcial;
    private TextView textViewSegundoParcial;
    private TextView textViewTercerParcial;
    private EditText promedioRequerido;
    /**
     * Partial grades on the 0 to 10 scale, each its bar's progress divided by 100. All three
     * listeners read all three fields, so each field must always hold its own bar's latest value.
     */
    private float primerParcial;
    private float segundoParcial;
    private float tercerParcial;
    private String stringPromedioRequerido;
    /**
     * Last target parsed by a bar listener. The display step reads it to tell a target above 10
     * from one the partials cannot reach.
     */
    private double aFloatPromedioRequerido;
    private TextView Examentxt;
    /**
     * Required exam score, rebuilt in full by each bar listener. It can be negative or above 10;
     * only the displayed text is limited.
     */
    double Examen;
    /**
     * Read once from the intent and used unchanged in every recomputation.
     */
    private float promedioPrimerQuimestre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segundo_quimestre);
        seekBarPrimerParcial = findViewById(R.id.seekBarPrimerParcial);
        seekBarSegundoParcial = findViewById(R.id.seekBarSegundoParcial);
        textViewPrimerParcial = findViewById(R.id.textPrimerParcial);
        textViewSegundoParcial = findViewById(R.id.textSegundoParcial);
        textViewTercerParcial = findViewById(R.id.textTerecerParcial);
        seekBarTercerParcial = findViewById(R.id.seekBarTercerParcial);
        promedioRequerido = findViewById(R.id.editTextPromedioDeseado);

        // A range of 0 to 1000 gives grades in steps of 0.01 once divided by 100.
        seekBarPrimerParcial.setMax(1000);
        seekBarSegundoParcial.setMax(1000);
        seekBarTercerParcial.setMax(1000);

        textViewSegundoParcial.setText("5.0/10");
        textViewPrimerParcial.setText("5.0/10");
        textViewTercerParcial.setText("5.0/10");

        // The listeners are attached further down, so these calls do not fire them. The
        // partial-grade fields are set here to the values the bars show.
        seekBarTercerParcial.setProgress(500);

        seekBarSegundoParcial.setProgress(500);

        seekBarPrimerParcial.setProgress(500);
        primerParcial = segundoParcial = tercerParcial = 500 / 100F;

        // The watchers are added after this, so this default runs neither of them. The result is
        // first computed when a bar moves or the field is edited.
        promedioRequerido.setText("7.0");

        Examentxt = findViewById(R.id.textViewExamen);

        Intent i = getIntent();
        Bundle b = i.getExtras();
        // getExtras returns null when the intent carries none, so the activity expects to be
        // started with a bundle. A missing key reads as 0.
        promedioPrimerQuimestre = b.getFloat("promedioPrimerQuimestre");

        // Both add watchers to the same field. They only run on later edits, and by then the bar
        // listeners below are attached.
        verificar1();
        Actualizar();

        seekBarPrimerParcial.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // For example, progress 537 gives "5.37", and 1000 / 100 is integer division, so
                // the label reads "5.37/10".
                String promedioPrimer = String.valueOf(progress / 100D);
                primerParcial = progress / 100F;
                textViewPrimerParcial.setText(promedioPrimer + "/" + seekBarPrimerParcial.getMax() / 100);

                stringPromedioRequerido = promedioRequerido.getText().toString();

                // A blank target skips parsing and leaves Examen at 0, which displays as "0.0".
                if (!promedioRequerido.getText().toString().trim().equalsIgnoreCase("")) {
                    aFloatPromedioRequerido = PrimerQuimestre.leerNota(stringPromedioRequerido);
                    // Solves target = (first term + 0.8 × partial mean + 0.2 × exam) / 2 for the
                    // exam. With a target of 7.0, a first term of 8.0 and partials 6, 6 and 6,
                    // this gives (14 − 8 − 4.8) / 0.2 = 6, shown as about 6.00.
                    Examen = (aFloatPromedioRequerido * 2 - promedioPrimerQuimestre - (((primerParcial + segundoParcial + tercerParcial) / 3.0) * 0.8)) / 0.2;
                } else {
                    Examen = 0;
                }
                String desplegar = String.format("%.2f", Examen);

                // Scores at or below 0 mean any exam grade reaches the target, so "0.0" is shown.
                // Scores up to 10 are shown with two decimals.
                if (Examen <= 10) {
                    if (Examen <= 0)
                    {
                        Examentxt.setText("0.0");
                    }
                    else
                    {
                        Examentxt.setText(desplegar);
                    }
                } else {
                    // A target above 10 is itself out of range. Otherwise, even a perfect exam
                    // would fall short, so "Falta :(" is shown.
                    if (aFloatPromedioRequerido > 10) {
                        Examentxt.setText(" Error ");
                    } else {
                        Examentxt.setText("Falta :(");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same computation as the first bar's listener, but it stores the second partial.
        seekBarSegundoParcial.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                String promedioSegundo = String.valueOf(progress / 100D);
                segundoParcial = progress / 100F;
                textViewSegundoParcial.setText(promedioSegundo + "/" + seekBarSegundoParcial.getMax() / 100);

                stringPromedioRequerido = promedioRequerido.getText().toString();

                if (!promedioRequerido.getText().toString().trim().equalsIgnoreCase("")) {
                    aFloatPromedioRequerido = PrimerQuimestre.leerNota(stringPromedioRequerido);
                    Examen = (aFloatPromedioRequerido * 2 - promedioPrimerQuimestre - (((primerParcial + segundoParcial + tercerParcial) / 3.0) * 0.8)) / 0.2;
                } else {
                    Examen = 0;
                }
                String desplegar = String.format("%.2f", Examen);

                if (Examen <= 10) {
                    if (Examen <= 0)
                    {
                        Examentxt.setText("0.0");
                    }
                    else
                    {
                        Examentxt.setText(desplegar);
                    }
                } else {
                    if (aFloatPromedioRequerido > 10) {
                        Examentxt.setText(" Error ");
                    } else {
                        Examentxt.setText("Falta :(");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same computation again, storing the third partial. Any change to the formula or display
        // must be made in all three listeners.
        seekBarTercerParcial.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                String promedioTercer = String.valueOf(progress / 100D);
                tercerParcial = progress / 100F;
                textViewTercerParcial.setText(promedioTercer + "/" + seekBarTercerParcial.getMax() / 100);
                stringPromedioRequerido = promedioRequerido.getText().toString();

                if (!promedioRequerido.getText().toString().trim().equalsIgnoreCase("")) {
                    aFloatPromedioRequerido = PrimerQuimestre.leerNota(stringPromedioRequerido);

                    Examen = (aFloatPromedioRequerido * 2 - promedioPrimerQuimestre - (((primerParcial + segundoParcial + tercerParcial) / 3.0) * 0.8)) / 0.2;
                } else {
                    Examen = 0;
                }
                String desplegar = String.format("%.2f", Examen);

                if (Examen <= 10) {
                    if (Examen <= 0)
                    {
                        Examentxt.setText("0.0");
                    }
                    else
                    {
                        Examentxt.setText(desplegar);
                    }

                } else {
                    if (aFloatPromedioRequerido > 10) {
                        Examentxt.setText(" Error ");
                    } else {
                        Examentxt.setText("Falta :(");
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    /**
     * Only the bar listeners compute Examen, so each edit of the target moves the first bar one
     * step and then back, making its listener recompute with the new text.
     */
    void Actualizar() {

        promedioRequerido.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!promedioRequerido.getText().toString().trim().equalsIgnoreCase("")) {
                    // At the maximum the bar steps down first, so the +1 is not clamped away. A
                    // change is needed for the listener to fire. At 1000 this goes 999 then 1000.
                    if (seekBarPrimerParcial.getProgress() == seekBarPrimerParcial.getMax()) {
                        seekBarPrimerParcial.incrementProgressBy(-1);
                    }
                    seekBarPrimerParcial.incrementProgressBy(1);
                } else {
                    // With an empty target, the bar is left alone and the result reads Error
                    // directly.
                    Examentxt.setText("Error");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!promedioRequerido.getText().toString().trim().equalsIgnoreCase("")) {
                    // Undoes the step from onTextChanged. From an interior position such as 500,
                    // it goes up to 501 and back to 500. At 1000 the +1 is clamped, so the bar stays.
                    if (seekBarPrimerParcial.getProgress() != seekBarPrimerParcial.getMax()) {
                        seekBarPrimerParcial.incrementProgressBy(-1);
                    } else {
                        seekBarPrimerParcial.incrementProgressBy(1);
                    }
                } else {
                    Examentxt.setText("Error");
                }
            }
        });
    }

    /**
     * Adds a watcher that gates the bars on the target. It also warns with a toast when the target
     * parses above 10.
     */
    void verificar1() {
        promedioRequerido.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String stringPromedioDeseado;
                float floatPromedioDeseado;
                float verificar;
                if (!promedioRequerido.getText().toString().trim().equalsIgnoreCase("")) {
                    stringPromedioDeseado = promedioRequerido.getText().toString();
                } else {
                    // An empty field counts as 0, like any text that leerNota cannot read.
                    stringPromedioDeseado = "0";
                }

                // With an empty field, the target is parsed from "0".
                floatPromedioDeseado = PrimerQuimestre.leerNota(stringPromedioDeseado);

                // This only warns. The bars are disabled by the checks below.
                if (floatPromedioDeseado > 10) {
                    Toast.makeText(SegundoQuimestre.this, "Error de Valores", Toast.LENGTH_SHORT).show();
                }


                if (!promedioRequerido.getText().toString().trim().equalsIgnoreCase("")) {
                    verificar = PrimerQuimestre.leerNota(promedioRequerido.getText().toString());
                } else
                {
                    verificar = 0;
                }
                // The bars accept input only while the target is filled and at most 10. For
                // example, "10.5" disables all three bars and "9" enables them.
                if (!promedioRequerido.getText().toString().trim().equalsIgnoreCase(""))
                {
                    if (verificar > 10) {
                        seekBarSegundoParcial.setEnabled(false);
                        seekBarTercerParcial.setEnabled(false);
                        seekBarPrimerParcial.setEnabled(false);
                    } else {
                        seekBarPrimerParcial.setEnabled(true);
                        seekBarSegundoParcial.setEnabled(true);
                        seekBarTercerParcial.setEnabled(true);
                    }
                }
                else
                {
                    // An empty target also disables the bars, so the partials cannot change until
                    // a target is entered.
                    seekBarSegundoParcial.setEnabled(false);
                    seekBarTercerParcial.setEnabled(false);
                    seekBarPrimerParcial.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Only defers to the platform. Grades live in the fields and the bars, not in anything
        // released here.
        super.onDestroy();
    }

    /** Called when the activity is no longer visible. */
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Only defers to the platform. Nothing is saved on pause.
     */
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();


    }
    /** Called to save UI-related state. */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the raw progress, 0 to 1000, of the first two bars under keys p1 and p2.
        savedInstanceState.putInt("p1",seekBarPrimerParcial.getProgress());
        savedInstanceState.putInt("p2",seekBarSegundoParcial.getProgress());

    }


    /** Called to restore UI-related state. */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restore state members from saved instance
            int p1 = savedInstanceState.getInt("p1");
            int p2 = savedInstanceState.getInt("p2");
            // This runs after onCreate attached the listeners. A saved value that differs from the
            // 500 set there runs the bar's listener and recomputes the result. getInt returns 0
            // for a missing key.
            seekBarPrimerParcial.setProgress(p1);
            seekBarSegundoParcial.setProgress(p2);
        }
    }
}
