/*
 * Contract for a chat connection that is started with an UpdateToken and then stopped, receives
 * ChatEvents through onEvent, answers ongoing-conversation queries through a callback, and
 * registers and unregisters StateListener observers.
 */
package app.messaging;

public interface ChatConnection {
    String getId();

    ChatOption getTransferOptionDescription();

    void isConversationOngoing(ConversationOngoingCallback isConversationOngoingCallback);

    void onEvent(ChatEvent chatEvent);

    boolean registerObserver(StateListener stateObserver);

    void start(UpdateToken updateToken);

    void stop();

    boolean unregisterObserver(StateListener stateObserver);
}
