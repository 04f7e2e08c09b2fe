/*
 * Supplies the autocomplete popup for mood tags. Each query reloads every stored mood from
 * MoodDBRepository, keeps those whose content contains the query ignoring case, and hands them to
 * the inner adapter. Each row reports its MoodModel through dispatchClick. When the list is empty,
 * the adapter shows a single row offering to create a new mood from the typed text.
 */
package com.galnerel.vournally.view.video.hashtag_helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.VournallyApplication;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.mood.MoodModel;
import com.otaliastudios.autocomplete.RecyclerViewPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoodPresenter extends RecyclerViewPresenter<MoodModel> {
    private String filter;
    private Adapter adapter;

    /**
     * The popup has a fixed width of 600 and a height that wraps its rows.
     */
    protected PopupDimensions getPopupDimensions() {
        PopupDimensions dims = new PopupDimensions();
        dims.width = 600;
        dims.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return dims;
    }

    public MoodPresenter(Context context) {
        super(context);
    }

    @Override
    protected Adapter instantiateAdapter() {
        // The adapter is kept in a field because onQuery writes to it, so a query only works after
        // the adapter has been created.
        return adapter = new Adapter();
    }

    @Override
    protected void onQuery(CharSequence query) {
        // Keeps the query in its original case for the create-new row, while matching below uses a
        // lowercased local copy of the same text.
        filter = query == null ? null : query.toString();
        List<MoodModel> moods = MoodDBRepository.getAllMoods();
        Log.e("MoodPresenter", " users for query " + query+",moodModels:" +moods.size());
        if (!TextUtils.isEmpty(query) && !"".equalsIgnoreCase(query.toString())) {
            String filter = query.toString().toLowerCase();
            List<MoodModel> data = new ArrayList<>();
            for (MoodModel mood:moods) {
                if(mood.content.toLowerCase().contains(filter)){
                    data.add(mood);
                }
            }
            adapter.setData(data );
        } else {
            // With no query, every mood is shown, in the reverse of the order the repository
            // returned.
            Collections.reverse(moods);
            adapter.setData(moods);
        }
        adapter.notifyDataSetChanged();
    }

    class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        private List<MoodModel> data;

        public void setData(List<MoodModel> data) {
            this.data = data;
        }

        public int getItemCount() {

            // An empty or unset list still reports one item, which onBindViewHolder fills with the
            // create-new row; for example, the query "calm" with no matching mood gives a count of
            // 1.
            return isEmpty() ? 1 : data.size();
        }

        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(getContext())
                    .inflate(R.layout.hashtag_autocomplete_item, parent, false));
        }

        private boolean isEmpty() {
            return this.data == null || data.isEmpty();
        }

        public void onBindViewHolder(Holder holder, int position) {
            if(isEmpty()) {
                // Clicking this row hands out a fresh model flagged isCreatNew with the typed
                // query as its content, instead of a stored mood.
                MoodModel creatNew = new MoodModel();
                creatNew.content = filter;
                creatNew.isCreatNew = true;
                holder.content.setText(VournallyApplication.getContext().getString(R.string.create_new,filter));
                holder.root.setOnClickListener(view -> dispatchClick(creatNew));
            } else {
                MoodModel mood = data.get(position);
                holder.content.setText(mood.content);
                holder.root.setOnClickListener(view -> dispatchClick(mood));
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            private View root;
            private TextView content;

            Holder(View itemView) {
                super(itemView);
                this.root = itemView;
                content = itemView.findViewById(R.id.content);
            }
        }
    }

   }
