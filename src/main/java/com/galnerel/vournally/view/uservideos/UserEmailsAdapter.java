/*
 * Shows an email address for each of up to the first ten entries of a User list in a RecyclerView,
 * and colours the last tapped row. Tapping a row sends its position and that entry's getUserId
 * value to the optional onEmailClicked listener. It then stores the position in selectedPos and
 * triggers a full rebind, and onBindViewHolder uses that to pick each row's colour.
 */
package com.galnerel.vournally.view.uservideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;

import java.util.ArrayList;

public class UserEmailsAdapter extends RecyclerView.Adapter<UserEmailsAdapter.ViewHolder> {

    ArrayList<User> mEmailUsers;
    Context context;
    /**
     * -1 matches no adapter position, so until a row is tapped every row gets the default colour.
     */
    int selectedPos = -1;

    public UserEmailsAdapter(Context context, ArrayList<User> mEmailUsers, onEmailClicked listener) {
        this.mEmailUsers = mEmailUsers;
        this.listener = listener;
        this.context = context;
    }

    public interface onEmailClicked {
        void onViewClickedEmail(int position, String id);
    }

    onEmailClicked listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_user_emails, parent, false);

        // Return a new holder instance
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUserEmail;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserEmail = itemView.findViewById(R.id.textViewUserEmails);
            // The handler reads getAdapterPosition at tap time, not at creation time, because a
            // recycled holder shows different rows over its life.
            tvUserEmail.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onViewClickedEmail(getAdapterPosition(), mEmailUsers.get(getAdapterPosition()).getUserId());
                }
                // Rebinding every row is what clears the colour from the previously selected row;
                // updating only the tapped row would leave two rows highlighted.
                selectedPos = getAdapterPosition();
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onBindViewHolder(UserEmailsAdapter.ViewHolder holder, int position) {

        // For example, after a tap on row 2 only position 2 gets colorPrimary and every other row
        // gets finestBlack.
        if (selectedPos == position) {
            holder.tvUserEmail.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.tvUserEmail.setTextColor(ContextCompat.getColor(context, R.color.finestBlack));
        }
        holder.tvUserEmail.setText(mEmailUsers.get(position).getUserEmail());
    }

    @Override
    public int getItemCount() {
        // Caps the row count at ten: 25 entries give 10 rows and 3 entries give 3, so entries from
        // index 10 on are never bound or clickable.
        if (mEmailUsers.size() < 10) {
            return mEmailUsers.size();
        } else {
            return 10;
        }
    }

}
