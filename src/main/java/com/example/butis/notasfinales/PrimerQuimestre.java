/*
 * Computes a first-term grade on a 0–10 scale and hands it to the SegundoQuimestre activity. With
 * the check box ticked, which is the starting state, the grade is picked directly on
 * seekBarQuimestre. With it unticked, three typed partial grades and the exam grade on
 * seekBarExamen are combined as 80% of the partial mean plus 20% of the exam. Every path writes
 * the result to promedioPrimerQuimestre and shows it in textViewPromedioFinal, and the next button
 * sends that field on. The check box handler swaps enabled states, records the mode in check, and
 * registers text watchers that re-run the active bar's listener by nudging its progress one step
 * and back.
 */
package com.example.butis.notasfinales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class PrimerQuimestre extends AppCompatActivity {
    private SeekBar seekBarQuimestre;
    private SeekBar seekBarExamen;
    /**
     * Mirrors the check box and is set in its handler before any watcher that reads it is
     * registered. The watchers from actualizarPromedio use it to choose which bar to nudge: false
     * means the exam bar.
     */
    boolean check;
    private TextView textViewPromedio;
    private TextView textViewExamen;
    private TextView textViewPromedioFinal;
    private EditText editTextTercerParcial;
    private EditText editTextPrimerParcial;
    private EditText editTextSegundoParcial;
    private Button buttonNext;
    private CheckBox checkBox;
    /**
     * Last computed grade. Both seek bar listeners write it, the validation watchers display it,
     * and it is sent as the intent extra. It keeps its value across mode switches until a listener
     * overwrites it.
     */
    private float promedioPrimerQuimestre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        seekBarQuimestre = findViewById(R.id.Quimestre);
        seekBarExamen = findViewById(R.id.seekBarExamen);
        textViewPromedio = findViewById(R.id.textViewPromedio);
        textViewExamen = findViewById(R.id.textViewExamen);
        textViewPromedioFinal = findViewById(R.id.textPromedioFinal);
        editTextTercerParcial = findViewById(R.id.texteditTercerParcial);
        editTextPrimerParcial = findViewById(R.id.editPrimerParcial);
        editTextSegundoParcial = findViewById(R.id.editSegundoParcial);
        buttonNext = findViewById(R.id.buttonNext1);
        checkBox = findViewById(R.id.checkBox);

        // A max of 1000 makes each step a hundredth of a point, so progress 735 stands for a grade
        // of 7.35 out of 10.
        seekBarQuimestre.setMax(1000);
        seekBarExamen.setMax(1000);
        seekBarQuimestre.setEnabled(true);
        seekBarExamen.setEnabled(false);
        // The enabled states above are set by hand to match this ticked state. The check box
        // listener is attached only further down, so this setChecked call fires no callback.
        checkBox.setChecked(true);
        editTextPrimerParcial.setEnabled(false);
        editTextSegundoParcial.setEnabled(false);
        editTextTercerParcial.setEnabled(false);
        // Both the display and the field start at zero, so pressing next before touching a bar
        // sends 0.0.
        textViewPromedioFinal.setText("0.0");
        promedioPrimerQuimestre = 0.0f;

        // Listener for ticked mode. The check box handler registers one with the same body again
        // each time the box is ticked.
        seekBarQuimestre.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For progress 735 this shows "7.35/10". The max is divided as integers, so
                // 1000/100 gives 10.
                textViewPromedio.setText((progress/100.0)+"/"+(seekBarQuimestre.getMax()/100));
                // The grade is taken straight from the bar, so in this mode the typed partials
                // play no part.
                promedioPrimerQuimestre = progress/100.0f;
                String stringPromedio = Float.toString(promedioPrimerQuimestre);
                textViewPromedioFinal.setText(stringPromedio);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Switching modes sets the enabled state of fields, bars and button, registers text
        // watchers, and installs the listener of the now-active bar. It then nudges that bar so
        // its listener recomputes the grade at once.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches set the partial fields the same way: they are editable only when
                // the box is unticked.
                if(!isChecked)
                {
                    editTextPrimerParcial.setEnabled(!isChecked);
                    editTextSegundoParcial.setEnabled(!isChecked);
                    editTextTercerParcial.setEnabled(!isChecked);
                    editTextSegundoParcial.setEnabled(!isChecked);
                }
                else if(isChecked)
                {
                    editTextPrimerParcial.setEnabled(!isChecked);
                    editTextSegundoParcial.setEnabled(!isChecked);
                    editTextTercerParcial.setEnabled(!isChecked);
                    editTextSegundoParcial.setEnabled(!isChecked);
                }
                // check must hold the new mode before actualizarPromedio adds watchers that read
                // it.
                check=isChecked;
                // Each call adds three more watchers to the partial fields while earlier ones
                // stay, so after several toggles one keystroke runs several of them.
                actualizarPromedio();
                seekBarQuimestre.setEnabled(isChecked);
                // These lines enable the term bar and the next button when ticked. In unticked
                // mode the branch below re-decides the exam bar and the button from the partials.
                seekBarExamen.setEnabled(!isChecked);
                buttonNext.setEnabled(isChecked);
                // Nudge the active seek bar so its listener recalculates the average
                if(!isChecked)
                {
                    // This first nudge fires whatever listener the bar already has. On the first
                    // untick seekBarExamen has none yet, so the recalculation that counts is the
                    // second nudge further down, made after the new listener is set. At the max of
                    // 1000 the bar steps down to 999 and back up, because incrementing past the
                    // max changes nothing and fires no callback.
                    if(seekBarExamen.getProgress()==seekBarExamen.getMax())
                    {
                        seekBarExamen.incrementProgressBy(-1);
                    }
                    seekBarExamen.incrementProgressBy(1);
                }
                else
                {
                    if(seekBarQuimestre.getProgress()==seekBarQuimestre.getMax())
                    {
                        seekBarQuimestre.incrementProgressBy(-1);
                    }
                    seekBarQuimestre.incrementProgressBy(1);
                }

                if(isChecked)
                {
                    // Re-registers the term listener with the same body as the one set in
                    // onCreate.
                    seekBarQuimestre.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                    {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                        {
                            textViewPromedio.setText((progress/100.0)+"/"+(seekBarQuimestre.getMax()/100));
                            promedioPrimerQuimestre = progress/100.0f;
                            String stringPromedio = Float.toString(promedioPrimerQuimestre);
                            textViewPromedioFinal.setText(stringPromedio);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar)
                        {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar)
                        {

                        }
                    });
                }
                else
                {
                    // Adds the validation watchers. Whenever a partial is blank or above 10 they
                    // show "Error" and lock the next button and the exam bar.
                    verificar();
                    String stringPrimerParcial;
                    // Blank text is replaced by "0", and leerNota reads any other text that is not
                    // a number as 0 too.
                    if(!editTextPrimerParcial.getText().toString().trim().equalsIgnoreCase("")){
                        stringPrimerParcial = editTextPrimerParcial.getText().toString();
                    }else{
                        stringPrimerParcial = "0";
                    }

                    String stringSegundoParcial;
                    if(!editTextSegundoParcial.getText().toString().trim().equalsIgnoreCase("")){
                        stringSegundoParcial = editTextSegundoParcial.getText().toString();
                    }else{
                        stringSegundoParcial = "0";
                    }

                    String stringTercerParcial;
                    if(!editTextTercerParcial.getText().toString().trim().equalsIgnoreCase("")){
                        stringTercerParcial = editTextTercerParcial.getText().toString();
                    }else{
                        stringTercerParcial = "0";
                    }

                    float floatPrimerParcial = leerNota(stringPrimerParcial);
                    float floatSegundoParcial = leerNota(stringSegundoParcial);
                    float floatTercerParcial = leerNota(stringTercerParcial);

                    // This is the same test as parcialesValidos: the exam bar stays off unless all
                    // three partials are filled and none exceeds 10. For example, "8", "11" and
                    // "7" disable it because 11 > 10, while a lone "." reads as 0 and passes.
                    if(editTextPrimerParcial.getText().toString().trim().equalsIgnoreCase("")
                            ||
                            (floatPrimerParcial>10) ||
                            editTextSegundoParcial.getText().toString().trim().equalsIgnoreCase("")
                            ||
                            (floatSegundoParcial>10) ||
                            (floatTercerParcial >10)
                            ||
                            editTextTercerParcial.getText().toString().trim().equalsIgnoreCase(""))
                        seekBarExamen.setEnabled(false);
                    else seekBarExamen.setEnabled(!isChecked);

                    seekBarQuimestre.setEnabled(isChecked);

                    // The next button follows the same rule, so it cannot send a grade built from
                    // a blank or over-range partial at the moment of switching.
                    if(editTextPrimerParcial.getText().toString().trim().equalsIgnoreCase("")
                            ||
                            (floatPrimerParcial>10) ||
                            editTextSegundoParcial.getText().toString().trim().equalsIgnoreCase("")
                            ||
                            (floatSegundoParcial>10) ||
                            (floatTercerParcial>10) ||
                            editTextTercerParcial.getText().toString().trim().equalsIgnoreCase(""))
                        buttonNext.setEnabled(false);
                    else buttonNext.setEnabled(!isChecked);

                    // Recomputes the grade from the three typed partials and the exam position
                    // each time the exam bar moves, whether the user moves it or a nudge does.
                    seekBarExamen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Exam progress 850 shows "8.5/10".
                            textViewExamen.setText((progress/100.0)+"/"+(seekBarExamen.getMax()/100));
                            // Any blank partial stops the calculation with "Error" and leaves
                            // promedioPrimerQuimestre at its previous value.
                            if(editTextPrimerParcial.getText().toString().trim().equalsIgnoreCase("")
                                    ||
                                    editTextSegundoParcial.getText().toString().trim().equalsIgnoreCase("")
                                    ||
                                    editTextTercerParcial.getText().toString().trim().equalsIgnoreCase(""))
                            {
                                textViewPromedioFinal.setText("Error");
                                return;
                            }
                            // The fields are read again on every call, not captured when the
                            // listener is set, so edits made after the switch are used.
                            double parcial1 = leerNota(String.valueOf(editTextPrimerParcial.getText()));
                            double parcial2 = leerNota(String.valueOf(editTextSegundoParcial.getText()));
                            double parcial3 = leerNota(String.valueOf(editTextTercerParcial.getText()));
                            // Partials weigh 80%, the exam 20%
                            double promParciales = ((parcial1+parcial2+parcial3)/3);
                            // Worked case: partials 8, 9 and 7 average 8, which weighs 6.4. Exam
                            // progress 900 is 9.0, which weighs 1.8, so the sum is about 8.2.
                            double promParcialesPESO = promParciales*0.80;
                            double promedioExamenesPESO = (progress/100.0)*0.20;
                            double promedioADD = promParcialesPESO+promedioExamenesPESO;
                            // The field takes the value before the range check below, so a sum
                            // above 10 is still stored even though the screen shows "Error".
                            promedioPrimerQuimestre = (float) promedioADD;
                            String stringPromedio = Double.toString(promedioADD);
                            // With partials 12, 12 and 12 and the exam at 10, the sum 9.6 + 2.0 =
                            // 11.6 fails this test and "Error" is shown. The displayed text is the
                            // full double, not rounded.
                            if(promedioADD<=10)
                                textViewPromedioFinal.setText(stringPromedio);
                            else
                                textViewPromedioFinal.setText("Error");
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }
                // This second nudge comes after the active bar's listener was set above, so it
                // runs the right calculation. Together with the first nudge it returns the bar to
                // where it started: 500 goes to 501, then back to 500.
                if(!isChecked)
                {
                    if(seekBarExamen.getProgress() != seekBarExamen.getMax())
                        seekBarExamen.incrementProgressBy(-1);
                    else
                        seekBarExamen.incrementProgressBy(1);
                }
                else
                {
                    if(seekBarQuimestre.getProgress()!=seekBarQuimestre.getMax())
                        seekBarQuimestre.incrementProgressBy(-1);
                    else
                        seekBarQuimestre.incrementProgressBy(1);
                }
            }
        });
        // Opens the second-term screen with the current grade. The handlers above enable this
        // button in ticked mode, and in unticked mode only when the partials pass the validity
        // test.
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSegundoQuimestre = new Intent(PrimerQuimestre.this,SegundoQuimestre.class);
                // The grade travels as a float extra under the key "promedioPrimerQuimestre". In
                // ticked mode it is the bar's value; in unticked mode it is the weighted result.
                intentSegundoQuimestre.putExtra("promedioPrimerQuimestre",promedioPrimerQuimestre);
                startActivity(intentSegundoQuimestre);
            }
        });
    }

    /**
     * Registers one validation watcher on each partial field. Like actualizarPromedio, it adds new
     * watchers on every call without removing older ones.
     */
    void verificar(){
        verificarParcial1();
        verificarParcial2();
        verificarParcial3();
    }

    void verificarParcial1(){

        // Runs on every edit of the first partial: it warns with a Toast when the typed value is
        // above 10, then gates the button and the exam bar. Typing "8" and then "5" gives "85",
        // which raises the Toast.
        editTextPrimerParcial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String stringPrimerParcial;
                // Blank text becomes "0" so the Toast check below never fires for an empty field.
                // Emptiness is caught by parcialesValidos instead.
                if(!editTextPrimerParcial.getText().toString().trim().equalsIgnoreCase("")){
                    stringPrimerParcial = editTextPrimerParcial.getText().toString();
                }else{
                    stringPrimerParcial = "0";
                }
                float floatPrimerParcial = leerNota(stringPrimerParcial);

                if(floatPrimerParcial>10)
                    Toast.makeText(PrimerQuimestre.this,"Error de Valores",Toast.LENGTH_SHORT).show();
                // Like the other two watchers, this turns the next button and the exam bar off
                // unless all three partials are valid.
                if(!parcialesValidos())
                {
                    textViewPromedioFinal.setText("Error");
                    buttonNext.setEnabled(false);
                    seekBarExamen.setEnabled(false);
                }else {
                    buttonNext.setEnabled(true);
                    // The shown value is the last stored grade. This watcher does not recompute
                    // it; that is left to the watchers from actualizarParcial1, which nudge the
                    // active bar.
                    textViewPromedioFinal.setText(Float.toString(promedioPrimerQuimestre));
                    seekBarExamen.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Same checks as verificarParcial1, for the second partial field.
     */
    void verificarParcial2(){

        editTextSegundoParcial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String stringSegundoParcial;
                if(!editTextSegundoParcial.getText().toString().trim().equalsIgnoreCase("")){
                    stringSegundoParcial = editTextSegundoParcial.getText().toString();
                }else{
                    stringSegundoParcial = "0";
                }
                float floatSegundoParcial = leerNota(stringSegundoParcial);
                if(floatSegundoParcial>10)
                    Toast.makeText(PrimerQuimestre.this,"Error de Valores",Toast.LENGTH_SHORT).show();
                // A blank or out-of-range partial disables the next button and the exam bar.
                // They are re-enabled only when all three partials are valid.
                if(!parcialesValidos())
                {
                    textViewPromedioFinal.setText("Error");
                    buttonNext.setEnabled(false);
                    seekBarExamen.setEnabled(false);
                }else {
                    buttonNext.setEnabled(true);
                    textViewPromedioFinal.setText(Float.toString(promedioPrimerQuimestre));
                    seekBarExamen.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same checks as verificarParcial1, for the third partial field.
     */
    void verificarParcial3(){

        editTextTercerParcial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String stringTercerParcial;
                if(!editTextTercerParcial.getText().toString().trim().equalsIgnoreCase("")){
                    stringTercerParcial = editTextTercerParcial.getText().toString();
                }else{
                    stringTercerParcial = "0";
                }
                float floatTercerParcial = leerNota(stringTercerParcial);
                if(floatTercerParcial>10)
                    Toast.makeText(PrimerQuimestre.this,"Error de Valores",Toast.LENGTH_SHORT).show();
                // This follows the same rule as the second partial.
                if(!parcialesValidos()) {
                    textViewPromedioFinal.setText("Error");
                    buttonNext.setEnabled(false);
                    seekBarExamen.setEnabled(false);
                }else
                {
                    buttonNext.setEnabled(true);
                    textViewPromedioFinal.setText(Float.toString(promedioPrimerQuimestre));
                    seekBarExamen.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Registers a watcher that re-runs the active bar's listener whenever the first partial
     * changes, so the shown grade follows the typed value. onTextChanged nudges the bar one step
     * up (down then up at the max), and afterTextChanged nudges it back.
     */
    void actualizarParcial1(){


        editTextPrimerParcial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text skips the nudge and only shows "Error", since the exam listener would
                // stop at the blank field anyway.
                if(!editTextPrimerParcial.getText().toString().trim().equalsIgnoreCase("")) {
                    if(!check){
                        // check selects the bar: false means unticked mode, where the exam bar's
                        // listener holds the partial-based calculation.
                        if(seekBarExamen.getProgress()== seekBarExamen.getMax())
                            seekBarExamen.incrementProgressBy(-1);
                        seekBarExamen.incrementProgressBy(1);

                    }
                    else
                    {
                        if(seekBarQuimestre.getProgress()== seekBarQuimestre.getMax())
                            seekBarQuimestre.incrementProgressBy(-1);
                        seekBarQuimestre.incrementProgressBy(1);
                    }
                }else{
                    textViewPromedioFinal.setText("Error");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!editTextPrimerParcial.getText().toString().trim().equalsIgnoreCase("")) {
                    if(!check)
                    {
                        // Worked case: the exam bar at 400 goes to 401 in onTextChanged and back
                        // to 400 here. Each move recalculates, so the last result uses the true
                        // exam value 4.0. At the max, onTextChanged leaves the bar at 1000 and the
                        // +1 here changes nothing.
                        if(seekBarExamen.getProgress()!= seekBarExamen.getMax()) {
                            seekBarExamen.incrementProgressBy(-1);
                        }else{
                            seekBarExamen.incrementProgressBy(1);
                        }
                    }
                    else
                    {
                        if(seekBarQuimestre.getProgress()!= seekBarQuimestre.getMax())
                            seekBarQuimestre.incrementProgressBy(-1);
                        else
                            seekBarQuimestre.incrementProgressBy(1);
                    }
                }else {
                    textViewPromedioFinal.setText("Error");
                }

            }
        });
    }
    /**
     * Same recalculating watcher as actualizarParcial1, for the second partial field.
     */
    void actualizarParcial2(){

        editTextSegundoParcial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!editTextSegundoParcial.getText().toString().trim().equalsIgnoreCase("")) {
                    if(!check){
                        if(seekBarExamen.getProgress()== seekBarExamen.getMax())
                            seekBarExamen.incrementProgressBy(-1);
                        seekBarExamen.incrementProgressBy(1);

                    }
                    else
                    {
                        if(seekBarQuimestre.getProgress()== seekBarQuimestre.getMax())
                            seekBarQuimestre.incrementProgressBy(-1);
                        seekBarQuimestre.incrementProgressBy(1);
                    }
                }else {
                    textViewPromedioFinal.setText("Error");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!editTextSegundoParcial.getText().toString().trim().equalsIgnoreCase("")){
                    if(!check){
                        if(seekBarExamen.getProgress() != seekBarExamen.getMax())
                            seekBarExamen.incrementProgressBy(-1);
                        else
                            seekBarExamen.incrementProgressBy(1);

                    }
                    else
                    {
                        if(seekBarQuimestre.getProgress()!= seekBarQuimestre.getMax())
                            seekBarQuimestre.incrementProgressBy(-1);
                        else
                            seekBarQuimestre.incrementProgressBy(1);
                    }
                }else {
                    textViewPromedioFinal.setText("Error");
                }
            }
        });
    }

    /**
     * Same recalculating watcher as actualizarParcial1, for the third partial field.
     */
    void actualizarParcial3(){

        editTextTercerParcial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!editTextTercerParcial.getText().toString().trim().equalsIgnoreCase("")){
                    if(!check){
                        if(seekBarExamen.getProgress()== seekBarExamen.getMax())
                            seekBarExamen.incrementProgressBy(-1);
                        seekBarExamen.incrementProgressBy(1);

                    }
                    else
                    {
                        if(seekBarQuimestre.getProgress()== seekBarQuimestre.getMax())
                            seekBarQuimestre.incrementProgressBy(-1);
                        seekBarQuimestre.incrementProgressBy(1);
                    }
                }else {
                    textViewPromedioFinal.setText("Error");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!editTextTercerParcial.getText().toString().trim().equalsIgnoreCase("")){
                    if(!check){
                        if(seekBarExamen.getProgress()!= seekBarExamen.getMax())
                            seekBarExamen.incrementProgressBy(-1);
                        else
                            seekBarExamen.incrementProgressBy(1);

                    }
                    else
                    {
                        if(seekBarQuimestre.getProgress()!= seekBarQuimestre.getMax())
                            seekBarQuimestre.incrementProgressBy(-1);
                        else
                            seekBarQuimestre.incrementProgressBy(1);
                    }
                }else {
                    textViewPromedioFinal.setText("Error");
                }
            }
        });
    }
    /**
     * This is the rule that gates the next button and the exam bar: all three partials filled in
     * and none over 10.
     */
    boolean parcialesValidos(){
        // Checks the fields in order and returns at the first blank or above-10 entry; for
        // example, "", "9", "9" fails on the first field.
        EditText[] parciales = {editTextPrimerParcial, editTextSegundoParcial, editTextTercerParcial};
        for(EditText parcial : parciales)
            if(parcial.getText().toString().trim().equalsIgnoreCase("")
                    || leerNota(parcial.getText().toString())>10)
                return false;
        return true;
    }

    /**
     * This reads a grade typed in a field. Text that is not a number, such as a lone "." typed
     * before the digits, reads as 0.
     */
    static float leerNota(String texto){
        // Float.parseFloat also accepts forms such as "1e1", which reads as 10 and passes the
        // not-above-10 tests.
        try {
            return Float.parseFloat(texto);
        } catch (NumberFormatException e) {
            // Returning 0 instead of throwing lets every caller treat partly typed input as a
            // grade of 0.
            return 0;
        }
    }

    /**
     * Adds one recalculating watcher per partial field. It is called from the check box handler on
     * every toggle.
     */
    void actualizarPromedio()
    {
        actualizarParcial1();
        actualizarParcial2();
        actualizarParcial3();
    }
}
