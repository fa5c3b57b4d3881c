package ad.session;

// Seeks the player to the event's "time", given in seconds.
public final class SeekListener implements EventListener {
    public final VideoPlayer player;

    @Override
    public final void onEvent(AdEvent event) {
        if (this.player.isTarget(this.player, event)) {
            VideoPlayer player = this.player;
            // Seek events that arrive before preparation are ignored.
            if (player.isPrepared) {
                if (player.seekedToEnd) {
                    player.seekedToEnd = false;
                }

                player.seekEvent = event;
                int time = (Json.getInt(event.payload, "time"));
                // Duration is truncated to whole seconds: 15999 ms gives 15, so a time of 15
                // counts as seeking to the end.
                int duration = player.mediaPlayer.getDuration() / 1000;
                player.mediaPlayer.setOnSeekCompleteListener(player);
                // Seconds to milliseconds, for example 12 becomes 12000.
                player.mediaPlayer.seekTo(time * 1000);
                if (duration == time) {
                    player.seekedToEnd = true;
                }
            }
        }
    }

    public SeekListener(VideoPlayer player) {
        super();
        this.player = player;
    }
}
