/*
 * Screen where the user types a numeric password twice. Matching, non-empty input is passed to m
 * under the key password, lockPass is set to true, and the activity closes with RESULT_OK.
 */
package talvaria.scanner.pdf.converter.view.activities;

import a.b.c.g_2;
import a.u.m;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.AppUtils;

import talvaria.scanner.pdf.converter.R;

public class CreatePasswordActivity extends g_2 {
    public EditText passwordField;
    public EditText confirmField;
    public Button confirmButton;

    /**
     * Back leaves the screen only when the value m.b returns for password is blank. In that case
     * the activity finishes with RESULT_CANCELED and a ResultCancelled extra of 705. Otherwise it
     * stays open, since super.onBackPressed is never called.
     */
    public void onBackPressed() {
        f.a();
        if (!AppUtils.isNotBlank(m.b(getApplication(), "password"))) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ResultCancelled", "705");
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        this.passwordField = findViewById(R.id.editText);
        // Both fields accept digits only and mask what is typed.
        this.passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        this.confirmField = findViewById(R.id.editText1);
        this.confirmField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        this.confirmButton = findViewById(R.id.confirm);
        r().c();
        // Pressing Done in the confirmation field runs the same handler as tapping the button.
        // Other editor actions return false and are left to default handling.
        this.confirmField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                CreatePasswordActivity.this.confirmButton.performClick();
                return true;
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String password = CreatePasswordActivity.this.passwordField.getText().toString();
                String confirmation = CreatePasswordActivity.this.confirmField.getText().toString();
                // Empty or mismatched entries show the same toast and keep the screen open with
                // nothing passed to m.
                if (password.equals("") || confirmation.equals("") || !password.equals(confirmation)) {
                    Toast.makeText(CreatePasswordActivity.this, "No password entered", Toast.LENGTH_SHORT).show();
                    return;
                }
                m.d(CreatePasswordActivity.this.getApplication(), "password", password);
                m.c(CreatePasswordActivity.this.getApplication(), "lockPass", Boolean.TRUE);
                AppUtils.hideKeyboard(CreatePasswordActivity.this);
                CreatePasswordActivity.this.setResult(RESULT_OK);
                CreatePasswordActivity.this.finish();
            }
        });
    }
}
