/*
 * Gate screen for a numeric password: the entry is compared with the string returned for
 * "password", and a match opens MainActivity and closes this screen. The keyboard's Done action
 * presses the submit button. The "settingsTab" extra makes both a match and a back press open
 * MainActivity with settingsTab set.
 */
package talvaria.scanner.pdf.converter.view.activities;

import a.b.c.g_2;
import a.u.m;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.AppUtils;

import talvaria.scanner.pdf.converter.R;

public class EnterPasswordActivity extends g_2 {

    public Button submitButton;
    public EditText passwordField;

    @Override
    public void onBackPressed() {

        f.a();
        // With "settingsTab" set, back returns to MainActivity's settings tab; in either case this
        // screen closes.
        if (getIntent() != null && getIntent().getBooleanExtra("settingsTab",false)) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("settingsTab", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);

        // Read once when the screen is created; later entries are compared with this value.
        final String password = m.b(getApplication(), "password");
        passwordField = findViewById(R.id.editText3);
        // Numeric keyboard with the entry masked.
        passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD );
        submitButton = findViewById(R.id.button3);

        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Submit when the keyboard's Done action is pressed
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitButton.performClick();
                    AppUtils.hideKeyboard(EnterPasswordActivity.this);
                    return true;
                }
                return false;
            }
        });

        r().c();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An exact string match is needed; anything else shows "Wrong password" and keeps
                // the screen open.
                if (passwordField.getText().toString().equals(password)) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // When opened from settings, a match also stores an empty string under
                    // "password" before the settings tab opens.
                    if (getIntent() != null && getIntent().getBooleanExtra("settingsTab", false)) {
                        intent.putExtra("settingsTab", true);
                        m.d(getApplication(),"password", "");
                    }
                    // Each successful entry stores true under "lockPass" before MainActivity
                    // starts.
                    m.c(getApplication(),"lockPass", true);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(EnterPasswordActivity.this, "Wrong password", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The field takes focus, and the keyboard is kept shown so a password can be typed at
        // once.
        passwordField.performClick();
        passwordField.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }
}
