/*
 * Creates an email/password account from the register form and seeds that user's record in the
 * realtime database. onCreate binds the form and keeps the shared FirebaseAuth instance. It opens
 * MainActivity at once when a user is already signed in. A click on go checks four fields, creates
 * the user and sets the phone text as display name. It then writes gameID, refer and balance under
 * user/<phone>. When a referrer ID was typed, that referrer's balance is read once, raised by 10
 * and written back, and MainActivity opens after that; without a referrer, MainActivity opens
 * straight away.
 */
package com.brinolin.ebpp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.gameID)
    EditText gameID;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.refID)
    EditText refID;
    @BindView(R.id.Password)
    EditText password;
    /**
     * Shown while the account is being created; it is dismissed in the failure branch of the
     * creation callback.
     */
    ProgressDialog pd;
    FirebaseAuth auth;


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        pd = new ProgressDialog(this);
        // Must follow setContentView, because the generated binding searches the window's decor
        // view and throws when a required view is not found.
        ButterKnife.bind(this);
        auth = FirebaseAuth.getInstance();
        // Concatenating with "" turns a null current user into the text "null", so isLogged is
        // false when nobody is signed in.
        boolean isLogged = !("" + FirebaseAuth.getInstance().getCurrentUser()).equals("null");

        if (isLogged) {
            // This activity is not finished here, so it stays below MainActivity in the back
            // stack.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));

        }



    }

    /**
     * One handler serves both buttons; the generated binding routes clicks on new_account and go
     * here, and the switch picks the branch by view id.
     */
    @OnClick({R.id.new_account, R.id.go})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.new_account:
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                break;
            case R.id.go:
                // The referrer field is not required; a blank refID skips the bonus step further
                // down.
                if (notEmpty(gameID) && notEmpty(email) && notEmpty(phone) && notEmpty(password)) {
                    pd.setMessage("Creating Account");
                    pd.show();
                    // Email and password are passed exactly as typed; creation runs asynchronously
                    // and its result arrives in onComplete.
                    auth.createUserWithEmailAndPassword(parseText(email), parseText(password)).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                // After a successful creation, the new account is the current
                                // user.
                                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                                UserProfileChangeRequest request = new UserProfileChangeRequest.Builder()
                                        .setDisplayName(parseText(phone))
                                        .build();
                                // The database writes run once the profile update completes,
                                // whatever its outcome, since task1 is not inspected.
                                user.updateProfile(request).addOnCompleteListener(task1 -> {
                                    // The record is keyed by the phone text, the same value used
                                    // as display name; a second registration with the same phone
                                    // writes into the same node.
                                    DatabaseReference databaseReference
                                            = FirebaseDatabase.getInstance().getReference("user").child(parseText(phone));
                                    databaseReference.child("gameID").setValue(parseText(gameID));
                                    databaseReference.child("refer").setValue(parseText(refID));
                                    // Balances are stored as strings; the referral step parses
                                    // them back into an int.
                                    databaseReference.child("balance").setValue("0");
                                    // Worked example: the referrer's balance is "25", parseInt
                                    // gives 25, adding 10 gives 35, and "35" is stored.
                                    if (!refID.getText().toString().equals("")) {
                                        try {
                                            DatabaseReference database = FirebaseDatabase.getInstance()
                                                    .getReference("user").child(parseText(refID)).child("balance");
                                            // The balance is read once, and the new value is
                                            // written from inside this callback, so the read and
                                            // the write are two separate operations.
                                            database.addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    // When user/<refID>/balance does not exist, no bonus
                                                    // is added, but MainActivity still opens.
                                                    if (snapshot.getValue() != null) {
                                                        int refBalance = Integer.parseInt("" + snapshot.getValue());
                                                        refBalance = refBalance + 10;
                                                        database.setValue("" + refBalance);
                                                        OneSignal.sendTag("all", "send");
                                                    }
                                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError error) {

                                                }
                                            });

                                        } catch (Exception ignored) {
                                            // Reached when building the reference or registering
                                            // the listener throws; for example, a refID holding a
                                            // character that a database path cannot contain makes
                                            // child throw. MainActivity then opens without a
                                            // bonus.
                                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        }
                                    } else {
                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    }


                                });
                            } else {
                                // The failure snackbar appears only if the dialog was still
                                // showing.
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                    Snackbar.make(view, "SomeThing wants worng", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                } else {
                    // Missing fields get a snackbar and a shake of the go button, 300 ms per run,
                    // repeated 7 times.
                    Snackbar.make(view, "Fill All Field", Snackbar.LENGTH_SHORT).show();
                    YoYo.with(Techniques.Shake)
                            .duration(300)
                            .repeat(7)
                            .playOn(findViewById(R.id.go));
                }

                break;
        }
    }

    /**
     * Only zero-length text counts as empty; a field holding spaces passes.
     */
    private boolean notEmpty(EditText editText) {
        return !editText.getText().toString().equals("");
    }

    /**
     * Returns the text untrimmed, so spaces become part of database keys and values.
     */
    public String parseText(EditText editText) {
        return editText.getText().toString();
    }
}
