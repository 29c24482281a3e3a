// Stand-in for the IM kit's conversation list (RongCloud io.rong.imkit.conversationlist.ConversationListFragment):
// the conversations of the store on this device, pinned first and then the newest, passed through the data processor
// set in RongConfigCenter, each row with the user's portrait and name, the summary of its latest message by its
// provider, the time. A row opens the conversation through RouteUtils; header views go on top.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * The rows have no unread-count badge and no long-press menu for pinning or deleting, both of
 * which IMKit's conversation list offers.
 */
public class ConversationListFragment extends Fragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private final Runnable onChange = this::refresh;
    private LinearLayout headers;
    private RecyclerView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headers = new LinearLayout(context);
        headers.setOrientation(LinearLayout.VERTICAL);
        root.addView(headers);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new ConversationAdapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
        IMCenter.getInstance().addChangeListener(onChange);
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeChangeListener(onChange);
        super.onDestroyView();
    }

    public void addHeaderView(View header) {
        headers.addView(header);
    }

    private void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            load();
        } else {
            list.post(this::load);
        }
    }

    private void load() {
        List<Conversation> all = IMCenter.getInstance().getConversationList();
        DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        conversations.clear();
        if (processor == null) {
            conversations.addAll(all);
        } else {
            List<Conversation> supported = new ArrayList<>();
            for (Conversation conversation : all) {
                if (Arrays.asList(processor.supportedTypes()).contains(conversation.getConversationType())) {
                    supported.add(conversation);
                }
            }
            List<Conversation> shown = processor.filtered(supported);
            if (shown != null) {
                conversations.addAll(shown);
            }
        }
        list.getAdapter().notifyDataSetChanged();
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.bind(conversations.get(position));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        private final ImageView portrait;
        private final TextView name;
        private final TextView summary;
        private final TextView time;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            portrait = new ImageView(context);
            row.addView(portrait, new LinearLayout.LayoutParams(6 * pad, 6 * pad));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextColor(0xFF222222);
            summary = new TextView(context);
            summary.setSingleLine(true);
            texts.addView(name);
            texts.addView(summary);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            time = new TextView(context);
            row.addView(time);
        }

        void bind(Conversation conversation) {
            Context context = itemView.getContext();
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            String title = user != null && user.getName() != null ? user.getName() : conversation.getTargetId();
            name.setText(title);
            Glide.with(portrait).load(user == null ? null : user.getPortraitUri())
                    .placeholder(R.drawable.rc_default_portrait).into(portrait);
            BaseMessageItemProvider<?> provider =
                    RongConfigCenter.conversationConfig().getMessageProvider(conversation.getLatestMessage());
            summary.setText(provider == null ? "" : provider.summary(context, conversation.getLatestMessage()));
            // A fixed month-day-time pattern is used for every row; IMKit's list formats the time
            // relative to today.
            time.setText(DateFormat.format("MM-dd HH:mm", conversation.getReceivedTime()));
            itemView.setBackgroundColor(conversation.isTop() ? 0xFFF2F2F2 : 0x00000000);
            itemView.setOnClickListener(v -> {
                Bundle extras = new Bundle();
                extras.putString("title", title);
                RouteUtils.routeToConversationActivity(context, conversation.getConversationType(),
                        conversation.getTargetId(), extras);
            });
        }
    }
}
