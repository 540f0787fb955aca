/*
 * Admin menu: ButterKnife binds one click handler to seven buttons, and the handler starts the
 * screen that belongs to the clicked button's id.
 */
package com.brinolin.ebpp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks up the @OnClick ids in the inflated
        // layout. Without it no button reacts.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.add_room, R.id.user, R.id.update, R.id.winner, R.id.deposit, R.id.notification, R.id.withdraw})
    public void onViewClicked(View view) {
        // user and winner both open DashActivity, and deposit and withdraw both open
        // WalletActivity. Only the ids in the annotation reach this switch, so there is no
        // default.
        switch (view.getId()) {
            case R.id.add_room:
                startActivity(new Intent(getApplicationContext(), RoomActivity.class));
                break;
            case R.id.update:
                startActivity(new Intent(getApplicationContext(), StartActivity.class));
                break;
            case R.id.notification:
                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
                break;
            case R.id.user:
            case R.id.winner:
                startActivity(new Intent(getApplicationContext(), DashActivity.class));
                break;
            case R.id.deposit:
            case R.id.withdraw:
                startActivity(new Intent(getApplicationContext(), WalletActivity.class));
                break;
        }
    }
}
