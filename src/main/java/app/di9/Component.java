package app.di9;

import app.di2.AppComponent;
import events.EventRecorder;
import events.EventSender;

public interface Component {
  interface Factory {
    Component create(AppComponent appComponent);
  }
  EventSender getEventSender();
  EventRecorder getEventRecorder();
}
