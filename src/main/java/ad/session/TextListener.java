package ad.session;

// Updates the label's text from an event.
public final class TextListener implements EventListener {
    public final TextLabel label;

    @Override
    public final void onEvent(AdEvent event) {
        if (this.label.accepts(event)) {
            TextLabel label = this.label;
            // Sets the label's field and its displayed text to the same value.
            label.setText(label.text = event.payload.getString("text"));
        }
    }

    public TextListener(TextLabel label) {
        this.label = label;
    }
}
