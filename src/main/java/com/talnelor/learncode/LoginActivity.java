/*
 * Reads a name and an email, and refuses to go on while either is blank after trimming. Otherwise
 * it signs in through SignInClient and writes the returned account into PreferenceStore under the
 * session keys, ending with "LOGGED" set to "TRUE". The menu and feed tests use that value to
 * decide whether a user counts as signed in. No next screen is started, so finishing returns to
 * whichever screen opened this one.
 */
package com.talnelor.learncode;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.core.util.PreferenceStore;

import signin.SignInClient;

import techhunt.com.androidexamples.R;

/**
 * Signs the user in and stores the session keys that the other screens read, then goes back to the
 * screen that opened it.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText name = findViewById(R.id.name);
        EditText email = findViewById(R.id.email);
        TextView message = findViewById(R.id.message);
        findViewById(R.id.sign_in).setOnClickListener(view -> {
            // Because of the trim, input made only of spaces counts as empty. With "Ada" typed and
            // the email left empty, only the message is set: nothing is stored and the activity
            // stays open.
            if (name.getText().toString().trim().isEmpty() || email.getText().toString().trim().isEmpty()) {
                message.setText("Enter your name and email");
                return;
            }
            // The trimmed values are the ones sent, so " Ada " signs in as "Ada".
            SignInClient.Account account = SignInClient.signIn(this, name.getText().toString().trim(), email.getText().toString().trim());
            PreferenceStore store = PreferenceStore.getInstance();
            store.putString("ID_USER", account.id);
            store.putString("NAME_USER", account.name);
            store.putString("USER_EMAIL", account.email);
            store.putString("IMAGE_USER", account.picture);
            store.putString("TYPE_USER", account.type);
            store.putString("USER_TOKEN", account.token);
            // Written after the account fields, so by the time "LOGGED" reads "TRUE" every other
            // session key has already been stored.
            store.putString("LOGGED", "TRUE");
            finish();
        });
    }
}
