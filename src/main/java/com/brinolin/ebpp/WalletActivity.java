/*
 * Shows the current user's balance: it reads user/<MasLog.getUser()>/balance once from Firebase
 * Realtime Database and writes it into a TextView.
 */
package com.brinolin.ebpp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.brinolin.maslog.MasLog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class WalletActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        TextView balance = findViewById(R.id.balance);

        // A single-value listener fires once and then detaches, so later balance changes do not
        // update this screen.
        FirebaseDatabase.getInstance().getReference("user").child(MasLog.getUser()).child("balance").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The value is concatenated as it is, so a stored "25" shows as "25 ৳" and a
                // missing node shows as "null ৳".
                balance.setText(dataSnapshot.getValue() + " ৳");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
