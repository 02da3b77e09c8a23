/*
 * Reacts to androidx Observer updates for a MessagingActivity, and the int given at construction
 * picks how each value is handled. For a MessagingState it copies the items and appends a typing
 * indicator while an agent types. It then derives label, spacing and avatar visibility for each
 * item from its neighbours, maps each item by runtime type to a MessagingCell with a layout and
 * view class, submits the cells to the view's adapter and refreshes the connection status banner.
 * The other modes start a route's intent, show a notice over the recycler view, or invalidate the
 * options menu.
 */
package app.messaging;

import android.widget.Button;
import android.widget.TextView;

import actions.ItemActionHandler;
import androidx.lifecycle.Observer;
import avatars.AvatarStateFactory;
import cells.ActionButton;
import cells.ActionOptionsState;
import cells.AgentFileState;
import cells.AgentImageState;
import cells.AgentMessageState;
import cells.AvatarRenderer;
import cells.CellProps;
import cells.EndUserFileState;
import cells.EndUserImageState;
import cells.EndUserMessageState;
import cells.MessagingCell;
import cells.MessagingCellFactory;
import cells.MessagingState;
import cells.ResponseOptionsState;
import cells.SpacingCalculator;
import cells.SystemMessageState;
import cells.TypingIndicatorState;
import cells.TypingItem;
import app.util2.CallbackHolder;
import images.ImageLoader;
import app.listeners.ActionClickListener;
import listeners.ConnectionRetryListener;
import status.ConnectionStatusView;
import app.tagged.TaggedDelegate;
import time.Dates;
import util.Lists;

import com.symelix.qwilihub.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import zendesk.classic.messaging.MessagingActivity;
import zendesk.classic.messaging.ui.ActionOptionsView;
import zendesk.classic.messaging.ui.AgentFileCellView;
import zendesk.classic.messaging.ui.AgentImageCellView;
import zendesk.classic.messaging.ui.AgentMessageView;
import zendesk.classic.messaging.ui.EndUserFileCellView;
import zendesk.classic.messaging.ui.EndUserImageCellView;
import zendesk.classic.messaging.ui.EndUserMessageView;
import zendesk.classic.messaging.ui.MessagingView;
import zendesk.classic.messaging.ui.ResponseOptionsView;
import zendesk.classic.messaging.ui.StackedResponseOptionsView;
import zendesk.classic.messaging.ui.SystemMessageView;
import zendesk.classic.messaging.ui.TypingIndicatorView;

public final class MessagingObserver implements Observer {
    /**
     * Chooses the branch of onChanged: 0 for MessagingState, 1 for Routes, 2 for MessageNotice,
     * and any other value for a list of menu items.
     */
    public final int type;
    public final MessagingActivity activity;

    public MessagingObserver(MessagingActivity messagingActivity, int type) {
        this.type = type;
        this.activity = messagingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MessagingState messagingState = (MessagingState) obj;
                MessagingActivity messagingActivity = this.activity;
                MessagingView messagingView = messagingActivity.B;
                MessagingCellFactory cellFactory = messagingActivity.c;
                ImageLoader imageLoader = messagingActivity.d;
                ChatViewModel viewModel = messagingActivity.b;
                ChoiceCodes choiceCodes = messagingActivity.e;
                ConnectionStatusView statusView = messagingView.c;
                // A null state returns before the adapter or status banner is touched, so the
                // screen keeps its previous content.
                if (messagingState == null) {
                    return;
                }
                androidx.recyclerview.widget.q0_2 adapter = messagingView.b;
                List list = messagingState.items;
                CallbackHolder typingHolder = messagingState.typing;
                ComposeUtils composeUtils = messagingState.composeUtils;
                cellFactory.getClass();
                String typingIndicatorId = MessagingCellFactory.typingIndicatorId;
                List cellList = Collections.EMPTY_LIST;
                // A null item list leaves cellList empty, so the adapter is handed an empty list
                // and the chat is cleared.
                if (list != null) {
                    // Copied so that appending the typing item never alters the list held by the
                    // state.
                    ArrayList items = Lists.copyOf(list);
                    // While an agent is typing, a typing indicator is shown as the last item
                    if (typingHolder != null && typingHolder.active) {
                        Agent typingAgent = (Agent) typingHolder.value;
                        if (typingAgent == null) {
                            // An active typing holder with no agent still shows the indicator,
                            // attributed to the factory's default agent.
                            typingAgent = MessagingCellFactory.defaultAgent;
                        }
                        // Every typing item uses the same typingIndicatorId as its key, so across
                        // updates the indicator keeps one identity instead of appearing as a new
                        // row.
                        items.add(new TypingItem(Dates.from(cellFactory.clock), typingIndicatorId, typingAgent));
                    }
                    SpacingCalculator spacing = cellFactory.spacing;
                    spacing.getClass();
                    List propsList = Collections.EMPTY_LIST;
                    if (!Lists.isEmpty(items)) {
                        // Label visibility, bottom spacing and avatar visibility depend on the neighbouring items
                        ArrayList computed = new ArrayList(items.size());
                        for (int index = 0; index < items.size(); index++) {
                            ChatItem next = null;
                            // Neighbours are null at the ends of the list, and those nulls drive
                            // the first-item label rule and the last-item spacing and avatar rules
                            // below.
                            ChatItem previous = index > 0 ? (ChatItem) items.get(index - 1) : null;
                            ChatItem current = (ChatItem) items.get(index);
                            int nextIndex = index + 1;
                            if (nextIndex < items.size()) {
                                next = (ChatItem) items.get(nextIndex);
                            }
                            int senderType = SpacingCalculator.senderType(current);
                            // 0 and 8 are Android's VISIBLE and GONE. The label is hidden when the
                            // previous item has the same sender type (other than 1) and, if both
                            // are agent items, the same agent id. For agent "a", then "a", then
                            // "b", the second label is hidden and the third stays visible.
                            int labelVisibility = 0;
                            if (senderType != 1 && previous != null && senderType == SpacingCalculator.senderType(previous)) {
                                boolean isAgentItem = current instanceof PhoneFieldSubmitter;
                                if (!isAgentItem || !(previous instanceof PhoneFieldSubmitter) || ((PhoneFieldSubmitter) current).agent.id.equals(((PhoneFieldSubmitter) previous).agent.id)) {
                                    labelVisibility = 8;
                                }
                            }
                            // Only the sender type is compared here, not the agent id. Agent "a"
                            // followed by agent "b" keeps itemSpacing, while the last item, or any
                            // change of sender type, gets groupSpacing. A following
                            // ChoiceFieldSubmitter keeps itemSpacing even when the types differ.
                            int bottomSpacing = spacing.itemSpacing;
                            int groupSpacing = spacing.groupSpacing;
                            if (next != null) {
                                if (!(next instanceof ChoiceFieldSubmitter) && SpacingCalculator.senderType(current) != SpacingCalculator.senderType(next)) {
                                    bottomSpacing = groupSpacing;
                                }
                            } else {
                                bottomSpacing = groupSpacing;
                            }
                            int currentType = SpacingCalculator.senderType(current);
                            // 4 is Android's INVISIBLE, which hides the avatar but keeps its
                            // space. Sender type 1 never shows it, and an item followed by one
                            // from the same sender hides it, so only the last of a run shows the
                            // avatar. For "a", "a", "b", the values are 4, 0, 0.
                            computed.add(new CellProps(labelVisibility, bottomSpacing, (currentType == 1 || (next != null && currentType == SpacingCalculator.senderType(next) && (!(current instanceof PhoneFieldSubmitter) || !(next instanceof PhoneFieldSubmitter) || ((PhoneFieldSubmitter) current).agent.id.equals(((PhoneFieldSubmitter) next).agent.id)))) ? 4 : 0));
                        }
                        propsList = computed;
                    }
                    // propsList has one entry per item in the same order, so position indexes both
                    // lists; when items is empty this loop never runs, so the empty propsList is
                    // never read.
                    ArrayList built = new ArrayList(items.size());
                    for (int position = 0; position < items.size(); position++) {
                        MessagingCell cell = null;
                        ChatItem item = (ChatItem) items.get(position);
                        CellProps props = (CellProps) propsList.get(position);
                        AvatarRenderer avatarRenderer = cellFactory.avatarRenderer;
                        AvatarStateFactory avatarStateFactory = cellFactory.avatarStateFactory;
                        ChatEventListener eventListener = cellFactory.eventListener;
                        ChoiceCodes factoryChoiceCodes = cellFactory.choiceCodes;
                        boolean stacked = cellFactory.stackedOptions;
                        // End-user items are tested before agent items, and within each group the
                        // first matching instanceof wins, so the order of these checks decides
                        // which cell a type that matches several would get.
                        if (item instanceof EndUserItem) {
                            if (item instanceof ChoiceViewModel) {
                                ChoiceViewModel choiceViewModel = (ChoiceViewModel) item;
                                String key = choiceViewModel.key;
                                // End-user cells carry the item's send status and an
                                // ItemActionHandler bound to the item, so actions taken on the
                                // cell are reported through the factory's event listener.
                                cell = new MessagingCell(key, new EndUserMessageState(key, props, choiceViewModel.status, new ItemActionHandler(eventListener, choiceViewModel, factoryChoiceCodes, 25), choiceViewModel.text), R.layout.zui_cell_end_user_message, EndUserMessageView.class);
                            } else if (item instanceof PurchaseContext) {
                                PurchaseContext purchaseContext = (PurchaseContext) item;
                                String key = purchaseContext.key;
                                cell = new MessagingCell(key, new EndUserImageState(key, props, purchaseContext.status, new ItemActionHandler(eventListener, purchaseContext, factoryChoiceCodes, 25), purchaseContext.file, purchaseContext.details, composeUtils, imageLoader), R.layout.zui_cell_end_user_image_view, EndUserImageCellView.class);
                            } else if (item instanceof PinSetupEvent) {
                                PinSetupEvent pinSetupEvent = (PinSetupEvent) item;
                                String key = pinSetupEvent.key;
                                cell = new MessagingCell(key, new EndUserFileState(key, props, pinSetupEvent.status, new ItemActionHandler(eventListener, pinSetupEvent, factoryChoiceCodes, 25), pinSetupEvent.file, pinSetupEvent.details, composeUtils), R.layout.zui_cell_end_user_file_view, EndUserFileCellView.class);
                            }
                        } else if (item instanceof PhoneFieldSubmitter) {
                            PhoneFieldSubmitter agentItem = (PhoneFieldSubmitter) item;
                            if (agentItem instanceof PassengerDetailsHolder) {
                                String agentName = ((PassengerDetailsHolder) agentItem).agent.name;
                                throw null;
                            } else if (agentItem instanceof ActionOptionsMessage) {
                                ActionOptionsMessage actionOptionsMessage = (ActionOptionsMessage) agentItem;
                                ArrayList buttons = new ArrayList();
                                // Each ChatOption becomes one button labelled with its text, and
                                // its click listener carries the option itself back to the event
                                // listener.
                                for (ChatOption option : (List<ChatOption>) actionOptionsMessage.options) {
                                    buttons.add(new ActionButton(option.text, new ActionClickListener(eventListener, factoryChoiceCodes, option, 1)));
                                }
                                String text = actionOptionsMessage.text;
                                Agent agent = actionOptionsMessage.agent;
                                String agentName = agent.name;
                                boolean isBot = agent.isBot;
                                boolean allowMultiple = actionOptionsMessage.allowMultiple;
                                avatarStateFactory.getClass();
                                // The avatar state is built from the agent and rendered by the
                                // shared avatarRenderer, and the same pattern is repeated for
                                // every agent cell below.
                                cell = new MessagingCell(actionOptionsMessage.key, new ActionOptionsState(text, agentName, isBot, props, buttons, allowMultiple, AvatarStateFactory.create(agent), avatarRenderer), R.layout.zui_cell_action_options, ActionOptionsView.class);
                            } else if (agentItem instanceof FocusedField2) {
                                FocusedField2 focusedField2 = (FocusedField2) agentItem;
                                ArrayList buttons = new ArrayList();
                                for (TripSelectionViewModel tripSelectionViewModel : (List<TripSelectionViewModel>) focusedField2.options) {
                                    buttons.add(new ActionButton(tripSelectionViewModel.text, new ActionClickListener(eventListener, factoryChoiceCodes, tripSelectionViewModel, 2)));
                                }
                                String text = focusedField2.text;
                                Agent agent = focusedField2.agent;
                                String agentName = agent.name;
                                boolean isBot = agent.isBot;
                                avatarStateFactory.getClass();
                                // Unlike ActionOptionsMessage, this item has no flag of its own,
                                // so its options cell always allows multiple selection.
                                cell = new MessagingCell(focusedField2.key, new ActionOptionsState(text, agentName, isBot, props, buttons, true, AvatarStateFactory.create(agent), avatarRenderer), R.layout.zui_cell_action_options, ActionOptionsView.class);
                            } else if (agentItem instanceof CategoryHolder) {
                                CategoryHolder categoryHolder = (CategoryHolder) agentItem;
                                FocusedField file = categoryHolder.file;
                                Agent agent = categoryHolder.agent;
                                String agentName = agent.name;
                                boolean isBot = agent.isBot;
                                avatarStateFactory.getClass();
                                cell = new MessagingCell(categoryHolder.key, new AgentImageState(imageLoader, props, file, agentName, isBot, AvatarStateFactory.create(agent), avatarRenderer), R.layout.zui_cell_agent_image_view, AgentImageCellView.class);
                            } else if (agentItem instanceof ListFieldHolder) {
                                ListFieldHolder listFieldHolder = (ListFieldHolder) agentItem;
                                FocusedField file = listFieldHolder.file;
                                Agent agent = listFieldHolder.agent;
                                String agentName = agent.name;
                                boolean isBot = agent.isBot;
                                avatarStateFactory.getClass();
                                cell = new MessagingCell(listFieldHolder.key, new AgentFileState(file, props, agentName, isBot, AvatarStateFactory.create(agent), avatarRenderer), R.layout.zui_cell_agent_file_view, AgentFileCellView.class);
                            } else if (agentItem instanceof TypingItem) {
                                Agent agent = ((TypingItem) agentItem).agent;
                                String agentName = agent.name;
                                boolean isBot = agent.isBot;
                                avatarStateFactory.getClass();
                                // Keyed by the shared typingIndicatorId rather than the item's own
                                // key, matching the key given when the typing item was appended.
                                cell = new MessagingCell(typingIndicatorId, new TypingIndicatorState(props, agentName, isBot, AvatarStateFactory.create(agent), avatarRenderer), R.layout.zui_cell_typing_indicator, TypingIndicatorView.class);
                            } else if (agentItem instanceof AgentMessage) {
                                AgentMessage agentMessage = (AgentMessage) agentItem;
                                String text = agentMessage.displayName;
                                Agent agent = agentMessage.agent;
                                String agentName = agent.name;
                                boolean isBot = agent.isBot;
                                avatarStateFactory.getClass();
                                cell = new MessagingCell(agentMessage.key, new AgentMessageState(props, text, agentName, isBot, AvatarStateFactory.create(agent), avatarRenderer), R.layout.zui_cell_agent_message_view, AgentMessageView.class);
                            }
                        } else if (item instanceof KycState) {
                            KycState kycState = (KycState) item;
                            ResponseOptionsState optionsState = new ResponseOptionsState(kycState.options, new TaggedDelegate(eventListener, factoryChoiceCodes, kycState, 24), props);
                            // The factory's stackedOptions flag picks the stacked layout and view
                            // class; both variants share the same state object.
                            cell = stacked ? new MessagingCell(kycState.key, optionsState, R.layout.zui_cell_response_options_stacked, StackedResponseOptionsView.class) : new MessagingCell(kycState.key, optionsState, R.layout.zui_cell_response_options, ResponseOptionsView.class);
                        } else if (item instanceof ChoiceFieldSubmitter) {
                            ChoiceFieldSubmitter choiceFieldSubmitter = (ChoiceFieldSubmitter) item;
                            cell = new MessagingCell(choiceFieldSubmitter.key, new SystemMessageState(props, choiceFieldSubmitter.text), R.layout.zui_cell_system_message, SystemMessageView.class);
                        }
                        // An item that matches none of the branches produces no cell and is left
                        // out, so the cell list can be shorter than the item list.
                        if (cell != null) {
                            built.add(cell);
                        }
                    }
                    cellList = built;
                }
                adapter.submitList(cellList);
                messagingView.a_2.c();
                ChatState chatState = messagingState.chatState;
                Button button = (Button) statusView.retryButton;
                TextView textView = (TextView) statusView.statusLabel;
                // getAndSet stores the new state and returns the old one, so the banner views are
                // touched only when the state actually changes; repeated updates with the same
                // state leave the banner alone.
                if (((AtomicReference) statusView.lastState).getAndSet(chatState) != chatState) {
                    // Ordinals 0, 1 and 4 hide the banner. 2 shows "reconnecting" without a retry
                    // button, 3 shows "reconnecting failed" with the retry button visible (0), and
                    // 5 shows the same failure text with the button gone (8).
                    switch (chatState.ordinal()) {
                        case 0:
                        case 1:
                            statusView.hide();
                            break;
                        case 2:
                            textView.setText(R.string.zui_label_reconnecting);
                            button.setVisibility(8);
                            statusView.show();
                            break;
                        case 3:
                            textView.setText(R.string.zui_label_reconnecting_failed);
                            button.setVisibility(0);
                            statusView.show();
                            break;
                        case 4:
                            statusView.hide();
                            break;
                        case 5:
                            textView.setText(R.string.zui_label_reconnecting_failed);
                            button.setVisibility(8);
                            statusView.show();
                            break;
                    }
                }
                // The retry listener is replaced on every state update, even when the banner
                // itself did not change.
                statusView.retryListener = new ConnectionRetryListener(viewModel, false, choiceCodes, 3);
                return;
            case 1:
                Routes routes = (Routes) obj;
                // A null route is ignored; otherwise the activity launches the route's intent.
                if (routes != null) {
                    this.activity.startActivity(routes.intent);
                    return;
                }
                return;
            case 2:
                MessageNotice notice = (MessageNotice) obj;
                // A null notice is ignored; otherwise its text is shown anchored to the recycler
                // view, with 0 as the duration argument.
                if (notice != null) {
                    cg.l_2.i(this.activity.findViewById(R.id.zui_recycler_view), notice.text, 0).k();
                    return;
                }
                return;
            default:
                List menuItems = (List) obj;
                // Any type other than 0, 1 or 2 makes the activity rebuild its options menu.
                this.activity.invalidateOptionsMenu();
                return;
        }
    }
}
