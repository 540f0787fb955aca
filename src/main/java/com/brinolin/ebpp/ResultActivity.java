/*
 * Lists the players of one room, named by the "tag" intent extra, in a RecyclerView fed live from
 * room/<tag>/player. The query sorts by rank and keeps the last 100 entries, and
 * FirebaseRecyclerAdapter maps each one to a WinnerModel. The ViewHolder fills one winner row from
 * that model. Tapping a row opens DefineActivity with that player's name and phone and the row's
 * tag. The adapter starts listening in onCreate and stops in onDestroy.
 */
package com.brinolin.ebpp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class ResultActivity extends AppCompatActivity {
    RecyclerView recycler;
    String tag;
    FirebaseRecyclerAdapter<WinnerModel, ViewHolder> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // ResultFragment puts the room tag here; the value becomes a database path segment, so it
        // must be present.
        tag=getIntent().getStringExtra("tag");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler=findViewById(R.id.recycler);
        recycler.setLayoutManager(manager);
        recycler.setHasFixedSize(true);
        fillRecycle();
    }
    private void fillRecycle() {
        // orderByChild sorts ascending and limitToLast keeps the end of that order; with 150
        // players, the first 50 in rank order are left out.
        Query query = FirebaseDatabase.getInstance().getReference("room").child(tag).child("player").orderByChild("rank").limitToLast(100);

        FirebaseRecyclerOptions<WinnerModel> options =
                new FirebaseRecyclerOptions.Builder<WinnerModel>()
                        .setQuery(query, WinnerModel.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<WinnerModel, ViewHolder>(options) {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.winner, parent, false);
                return new ViewHolder(view);
            }

            @Override
            protected void onBindViewHolder(ViewHolder viewHolder, int position, WinnerModel model) {
                // All six values are passed as the model returns them; setViews shows four of them
                // and puts name, phone and tag into the click intent.
                viewHolder.setViews(model.getName(),model.getPhone(),model.getTag(),model.getRank(),model.getKill(),
                        model.getAmount());

            }
        };
        // Listening starts here and pairs with stopListening in onDestroy, so rows keep updating
        // for the whole life of the activity.
        adapter.startListening();
        recycler.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        adapter.stopListening();
        super.onDestroy();
    }
    public static class  ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        public void setViews(String name, String phone, String tag, String rank,
                             String kill, String amount) {
            // The row views are looked up again on every bind rather than cached in the holder.
            TextView nameText = view.findViewById(R.id.nameTxt);
            TextView rankText = view.findViewById(R.id.rank);
            TextView killText = view.findViewById(R.id.kill);
            TextView amountText = view.findViewById(R.id.amount);
            LinearLayout layout=view.findViewById(R.id.layout);

            rankText.setText(rank);
            killText.setText(kill);
            amountText.setText(amount+" ৳");
            nameText.setText(""+name);

            // The lambda captures this bind's values; when a holder is recycled, the next bind
            // replaces the listener with new values.
            layout.setOnClickListener(view->{
                // this.view is needed because the lambda parameter named view hides the field.
                Toast.makeText(this.view.getContext(),name,Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(this.view.getContext(),DefineActivity.class);
                intent.putExtra("name",name);
                intent.putExtra("phone",phone);
                intent.putExtra("tag",tag);
                this.view.getContext().startActivity(intent);
            });


        }

    }

}
