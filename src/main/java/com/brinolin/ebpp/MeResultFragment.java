/*
 * Lists closed rooms, those whose close field equals the string "true", using the same card layout
 * as the live list, and opens ResultActivity for a room when its button is tapped. The lifecycle
 * matches the live list. onCreateView stores the activity in a static context and sets up a
 * reversed list, and onStart builds a FirebaseUI adapter that listens until onStop. Each row fills
 * its texts from Model values passed as strings. It then checks once whether the signed-in user's
 * display name appears among the room's players, and shows the extra panel only in that case.
 */
package com.brinolin.ebpp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class MeResultFragment extends Fragment {
    private RecyclerView recyclerView;
    private FirebaseRecyclerAdapter<Model, ViewHolder> adapter;
    @SuppressLint("StaticFieldLeak")
    private static Context context;


    public MeResultFragment() {
        // Required empty public constructor
    }

    public static MeResultFragment newInstance() {
        return new MeResultFragment();
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout, position 0 sits at the bottom, so the last closed room returned is
        // shown first.
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        Log.i("me","rme result main");

        return view;
    }

    public void onStart() {
        super.onStart();
        // Only the string "true" matches; a boolean true in close is not listed.
        Query query = FirebaseDatabase.getInstance().getReference("room").orderByChild("close").equalTo("true");
        FirebaseRecyclerOptions<Model> option = new FirebaseRecyclerOptions.Builder<Model>().setQuery(query, Model.class).build();
        adapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(option) {
            @Override
            protected void onBindViewHolder(@NonNull ViewHolder holder, int i, @NonNull final Model model) {
                // Password and roomID come first here, and the argument order must match the
                // setViews signature exactly, because all twelve values are strings and the
                // compiler cannot catch a swap.
                holder.setViews(model.getPassword(),
                        model.getRoomID(),
                        model.getName(),
                        model.getType() + "",
                        model.getEntryFee() + "",
                        model.getJoin() + "",
                        model.getMap() + "",
                        model.getPerkill() + "",
                        model.getPrize() + "",
                        model.getTime() + "",
                        model.getTitle() + "",
                        model.getTag()

                );

            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_recycle, parent, false);
                return new ViewHolder(v);
            }
        };

        // The adapter is rebuilt on each onStart and stopped in onStop, so its listener never
        // outlives the visible fragment.
        adapter.startListening();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        @SuppressLint("SetTextI18n")
        void setViews(final String password, final String roomID, final String name, final String type, final String entry, final String join, final String map, final String perkill, final String prize, final String time, final String title, final String tag) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            String userName = sharedPreferences.getString("user", "no-name");
            final TextView entryFee, joinText, mapText, perkillText, prizeText, typeText, timeText, titleText, joinBtn, roomIDText, passwordText;
            final ProgressBar progressBar;

            RelativeLayout relativeLayout;

            entryFee = view.findViewById(R.id.entry);
            joinText = view.findViewById(R.id.join);
            mapText = view.findViewById(R.id.map);
            perkillText = view.findViewById(R.id.perkill);
            prizeText = view.findViewById(R.id.prize);
            typeText = view.findViewById(R.id.type);
            timeText = view.findViewById(R.id.time);
            titleText = view.findViewById(R.id.title);
            joinBtn = view.findViewById(R.id.joinBtn);
            progressBar = view.findViewById(R.id.progressBar);
            roomIDText = view.findViewById(R.id.roomID);
            passwordText = view.findViewById(R.id.password);
            relativeLayout = view.findViewById(R.id.relayout);

            // The player node is keyed by the signed-in user's display name, so a user with a
            // display name is required.
            final DatabaseReference playerReference = FirebaseDatabase.getInstance().getReference("room").child(tag).child("player").child(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());

            entryFee.setText(entry + " ৳");
            joinText.setText(join + "/100 player joined");
            mapText.setText(map + "");
            perkillText.setText(perkill + " ৳");
            prizeText.setText(prize + " ৳");
            titleText.setText(title + "");
            timeText.setText(time);
            typeText.setText(type);
            // join must parse as an integer; for example "80" sets the bar to 80, matching the
            // "80/100 player joined" label.
            progressBar.setProgress(Integer.parseInt(join));

            playerReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // getValue() + "" yields "null" for an absent node, so this branch runs only
                    // when the user is listed as a player.
                    if (!(dataSnapshot.getValue() + "").equals("null")) {
                        Log.i("meResult", tag + " " + dataSnapshot.getValue());
                        joinBtn.setText("result");
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        relativeLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
            // This runs synchronously before the single-value callback above, which normally
            // arrives later. The button therefore reads "work" first and changes to "result" only
            // once the read finds the player.
            joinBtn.setText("work");

            // Passes the room's tag as the "tag" extra. The row view's own context starts
            // ResultActivity.
            joinBtn.setOnClickListener(v -> {
                Intent intent = new Intent(view.getContext(),ResultActivity.class);
                intent.putExtra("tag",tag);
                view.getContext().startActivity(intent);
            });

            // Binds annotated fields of the activity in context against this row's view.
            ButterKnife.bind(context, view);
        }
    }
}
