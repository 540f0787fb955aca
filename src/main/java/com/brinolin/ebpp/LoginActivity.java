/*
 * Signs a user in with Firebase email and password and opens MainActivity on success. Empty fields
 * and failed sign-ins show a short snackbar instead.
 */
package com.brinolin.ebpp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

public class LoginActivity extends AppCompatActivity {
    EditText email;
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.Password);

        findViewById(R.id.go).setOnClickListener(view -> {
            // Both fields are checked before any call, so Firebase never receives an empty email
            // or password.
            if (email.getText().toString().equals("") || password.getText().toString().equals("")) {
                Snackbar.make(view, "Fill All Field", Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Sign-in completes asynchronously and the listener handles either outcome. This
            // activity is not finished, so it stays under MainActivity.
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email.getText().toString(), password.getText().toString())
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        } else {
                            Snackbar.make(view, "SomeThing wants worng", Snackbar.LENGTH_SHORT).show();
                        }
                    });
        });
    }
}
