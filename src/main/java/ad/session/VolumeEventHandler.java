package ad.session;

public final class VolumeEventHandler implements EventListener {
    public final VideoPlayer videoPlayer;

    public VolumeEventHandler(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onEvent(AdEvent event) {
        if (VideoPlayer.shouldHandle(this.videoPlayer, event) && this.videoPlayer.playerReady) {
            JsonData data = event.data;
            double volume;
            // A missing "volume" key reads as 0.0, which mutes the player.
            synchronized (data.json) {
                volume = data.json.optDouble("volume", 0.0d);
            }
            float f = (float) volume;
            Settings settings = AdSettings.get().settings;
            // The same level is applied to left and right channels.
            this.videoPlayer.mediaPlayer.setVolume(f, f);
            JsonData result = new JsonData();
            JsonUtil.putBoolean(result, "success", true);
            // A reply is sent only when this player handled the event and was ready.
            event.reply(result).send();
        }
    }
}
