// Stand-in for the IM kit's chat screen (RongCloud io.rong.imkit.conversation.ConversationFragment): lists the
// messages of the conversation named by the activity's intent (targetId, ConversationType) from the store on this
// device, each drawn by the registered provider of its content type, with the chat input (id rc_extension) below.
// Portrait and message clicks go to RongIM's ConversationClickListener first, message clicks then to the provider.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {
    private final List<UiMessage> messages = new ArrayList<>();
    private final Runnable onChange = this::refresh;
    private RecyclerView list;
    private RongExtension extension;
    private Conversation.ConversationType type;
    private String targetId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setStackFromEnd(true);
        list.setLayoutManager(layout);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        extension.setId(R.id.rc_extension);
        root.addView(extension);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = requireActivity().getIntent();
        String typeName = intent.getStringExtra(RouteUtils.CONVERSATION_TYPE);
        type = typeName == null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.valueOf(typeName);
        targetId = intent.getStringExtra(RouteUtils.TARGET_ID) == null ? "" : intent.getStringExtra(RouteUtils.TARGET_ID);
        extension.bind(this, type, targetId);
        list.setAdapter(new MessageAdapter());
        load();
        IMCenter.getInstance().addChangeListener(onChange);
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeChangeListener(onChange);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    private void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            load();
        } else {
            list.post(this::load);
        }
    }

    private void load() {
        messages.clear();
        RongConfigCenter.ConversationConfig config = RongConfigCenter.conversationConfig();
        // The whole stored history of the conversation is read again on every load, whereas the
        // IMKit screen reads it page by page as the user scrolls up.
        for (Message message : IMCenter.getInstance().getHistoryMessages(type, targetId)) {
            // Messages whose content no registered provider draws are left out of the list,
            // whereas IMKit still shows them, drawn by a fallback for unknown content.
            if (config.getMessageProvider(message.getContent()) != null) {
                messages.add(new UiMessage(message));
            }
        }
        list.getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<RowHolder> implements IViewProviderListener<UiMessage> {
        private final List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageProviders();

        @Override
        public int getItemViewType(int position) {
            return providers.indexOf(RongConfigCenter.conversationConfig().getMessageProvider(messages.get(position).getContent()));
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent, providers.get(viewType), viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.bind(messages.get(position), position, this);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public void onViewClick(View view, UiMessage data) {
            ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener != null) {
                listener.onMessageClick(view.getContext(), view, data.getMessage());
            }
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        private final LinearLayout row;
        private final ImageView portrait;
        private final FrameLayout frame;
        private final BaseMessageItemProvider<?> provider;
        private final ViewHolder parentHolder;
        private final ViewHolder contentHolder;

        RowHolder(ViewGroup parent, BaseMessageItemProvider<?> provider, int viewType) {
            super(new LinearLayout(parent.getContext()));
            Context context = parent.getContext();
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(pad, pad, pad, pad);
            portrait = new ImageView(context);
            portrait.setLayoutParams(new LinearLayout.LayoutParams(5 * pad, 5 * pad));
            frame = new FrameLayout(context);
            frame.setPadding(pad, 0, pad, 0);
            this.provider = provider;
            parentHolder = new ViewHolder(context, row);
            contentHolder = provider.createViewHolder(frame, viewType);
            frame.addView(contentHolder.getConvertView());
        }

        void bind(UiMessage ui, int position, MessageAdapter adapter) {
            Message message = ui.getMessage();
            boolean sent = ui.getMessageDirection() == Message.MessageDirection.SEND;
            row.removeAllViews();
            if (!provider.showsPortrait()) {
                row.setGravity(provider.centersInHorizontal() ? Gravity.CENTER_HORIZONTAL : Gravity.START);
                row.addView(frame);
            } else {
                row.setGravity(sent ? Gravity.END : Gravity.START);
                row.addView(sent ? frame : portrait);
                row.addView(sent ? portrait : frame);
                bindPortrait(sent ? message.getSenderUserId() : targetId);
            }
            ConversationClickListener listener = RongIM.getConversationClickListener();
            frame.setOnClickListener(v -> {
                if (listener == null || !listener.onMessageClick(v.getContext(), v, message)) {
                    provider.click(contentHolder, ui, position, messages, adapter);
                }
            });
            // When the listener is missing or returns false, a long press does nothing here,
            // whereas IMKit then opens its own menu of actions on the message.
            frame.setOnLongClickListener(v -> listener != null && listener.onMessageLongClick(v.getContext(), v, message));
            provider.bindViewHolder(contentHolder, parentHolder, ui, position, messages, adapter);
        }

        private void bindPortrait(String userId) {
            UserInfo found = RongIM.getInstance().getUserInfo(userId);
            UserInfo user = found != null ? found : new UserInfo(userId, null, null);
            Glide.with(portrait).load(user.getPortraitUri()).placeholder(R.drawable.rc_default_portrait).into(portrait);
            ConversationClickListener listener = RongIM.getConversationClickListener();
            portrait.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserPortraitClick(v.getContext(), type, user, targetId);
                }
            });
            portrait.setOnLongClickListener(v ->
                    listener != null && listener.onUserPortraitLongClick(v.getContext(), type, user, targetId));
        }
    }
}
