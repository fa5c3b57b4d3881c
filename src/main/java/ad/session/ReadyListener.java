package ad.session;

// Passes events aimed at the player on to it.
public final class ReadyListener implements EventListener {
    public final VideoPlayer player;

    @Override
    public final void onEvent(AdEvent event) {
        // Only events that isTarget accepts for this player trigger onReady.
        if (this.player.isTarget(this.player, event)) {
            this.player.onReady();
        }
    }

    public ReadyListener(VideoPlayer player) {
        super();
        this.player = player;
    }
}
