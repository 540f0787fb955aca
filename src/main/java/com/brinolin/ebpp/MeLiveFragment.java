/*
 * Shows open rooms, those whose close field equals the string "false", as cards, and lets the
 * signed-in user join one by paying its entry fee from their balance. onCreateView stores the
 * activity in a static context and prepares the list. onStart builds a FirebaseUI adapter on the
 * query, and that adapter listens until onStop. Each bound row checks once whether the user
 * already has a player entry in the room, and its join button reads the user's balance, deducts
 * the fee and writes a player entry. The static ViewHolder relies on the static context, so
 * onCreateView must run before any row binds.
 */
package com.brinolin.ebpp;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brinolin.maslog.MasLog;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class MeLiveFragment extends Fragment {
    private RecyclerView recyclerView;
    private FirebaseRecyclerAdapter<Model, ViewHolder> adapter;
    /**
     * Static so the static ViewHolder can reach SharedPreferences; it is set in onCreateView and
     * shared by every row.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public MeLiveFragment() {
        // Required empty public constructor
    }

    public static MeLiveFragment newInstance() {
        return new MeLiveFragment();
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout places position 0 at the bottom, so the last room returned by the query
        // appears at the top.
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        return view;
    }

    public void onStart() {
        super.onStart();
        // equalTo("false") matches only string values, so a room whose close field holds a boolean
        // false is not listed.
        Query query = FirebaseDatabase.getInstance().getReference("room").orderByChild("close").equalTo("false");

        FirebaseRecyclerOptions<Model> option = new FirebaseRecyclerOptions.Builder<Model>().setQuery(query, Model.class).build();
        // A new adapter is built on every onStart, which replaces the one stopped in the previous
        // onStop.
        adapter = new FirebaseRecyclerAdapter<Model, ViewHolder>(option) {
            @Override
            protected void onBindViewHolder(@NonNull ViewHolder holder, int i, @NonNull final Model model) {
                holder.setViews(model.getName(),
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

        // Starts the live subscription; it stays active until stopListening in onStop, so rows
        // update as rooms change.
        adapter.startListening();
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(0);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                recyclerView.smoothScrollToPosition((int) dataSnapshot.getChildrenCount());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the adapter from the database while the fragment is not visible; onStart
        // attaches a fresh one.
        adapter.stopListening();
    }

    /**
     * Holds the row's root view; setViews fills the card each time the adapter binds the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;

        }

        @SuppressLint("SetTextI18n")
        void setViews(final String name, final String type, final String entry, final String join, final String map, final String perkill, final String prize, final String time, final String title, final String tag) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            String userName = sharedPreferences.getString("user", "no-name");
            final TextView entryFee, joinText, mapText, perkillText, prizeText, typeText, timeText, titleText, joinBtn;
            final ProgressBar progressBar;
            CardView card;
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
            card = view.findViewById(R.id.card);
            RelativeLayout relativeLayout = view.findViewById(R.id.relayout);

            // The lookup key is the user's display name, so a signed-in user with a display name
            // is required. The read happens once per bind, and its result arrives after the
            // synchronous text updates below.
            FirebaseDatabase.getInstance().getReference("room").child(tag).child("player").child(FirebaseAuth.getInstance().getCurrentUser().getDisplayName()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // getValue() + "" turns an absent node into "null", so this tests whether the
                    // player entry exists. If it exists, the button reads Joined, stops taking
                    // clicks and shows the extra panel.
                    if (!(dataSnapshot.getValue() + "").equals("null")) {
                        joinBtn.setText("Joined");
                        joinBtn.setClickable(false);
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        joinBtn.setText("Join");
                        relativeLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });


            entryFee.setText(entry + " ৳");
            mapText.setText(map + "");
            perkillText.setText(perkill + " ৳");
            prizeText.setText(prize + " ৳");
            titleText.setText(title + "");
            timeText.setText(time);
            typeText.setText(type);
            // join must be an integer string; for example "37" sets the bar to 37 and the label to
            // "37/100 player joined".
            progressBar.setProgress(Integer.parseInt(join));
            joinText.setText(join + "/100 player joined");

            joinBtn.setOnClickListener(v -> {
                // Reads the user's record once per tap, keyed by display name, to get balance and
                // gameID.
                DatabaseReference userReference = FirebaseDatabase.getInstance().getReference("user").child(Objects.requireNonNull(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName()));
                userReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            // A missing balance becomes "null", which fails to parse and is caught
                            // below, so nothing is written.
                            int currentBalance = Integer.parseInt(dataSnapshot.child("balance").getValue() + "");
                            int entryFee = Integer.parseInt(entry);
                            // The comparison is strict: a balance of 50 cannot pay a fee of 50,
                            // while a balance of 60 pays and is written back as the string "10".
                            if (currentBalance > entryFee) {
                                userReference.child("balance").setValue(currentBalance - entryFee + "");
                                String phone = Objects.requireNonNull(MasLog.getUser());
                                // The player entry is keyed by the value from MasLog.getUser(),
                                // which is also stored as phone. The user's gameID is saved as the
                                // name.
                                DatabaseReference player = FirebaseDatabase.getInstance().getReference("room").child(tag).child("player").child(phone);
                                player.child("name").setValue(dataSnapshot.child("gameID").getValue() + "");
                                player.child("phone").setValue(phone);
                                player.child("tag").setValue(tag);
                            } else {
                                Log.i("123321", entryFee + " no fund " + currentBalance);
                            }
                        } catch (Exception e) {
                            Log.i("123321", "error");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            });

            // Binds annotated fields of the activity held in context against this row's view.
            ButterKnife.bind(context, view);
        }
    }
}
