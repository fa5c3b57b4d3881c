package ad.session;

// Passes the event's "id" on to the view registry.
public final class ViewIdListener implements EventListener {
    public final ViewRegistry view;

    @Override
    public final void onEvent(AdEvent event) {
        this.view.onViewId(Json.getInt(event.payload, "id"));
    }

    public ViewIdListener(ViewRegistry view) {
        this.view = view;
    }
}
