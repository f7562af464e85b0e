package app.chat.model;

import java.util.HashMap;
import java.util.List;

/**
 * Holds an id, a choices list and a string map. The constructor's type argument is not stored, the
 * list is kept by reference, and getExtras returns the live map.
 */
public class MessageExtras {

  private String id;
  private List<String> choices;
  private HashMap<String, String> extras;
  public MessageExtras(String message, int type, List<String> list) {
    extras = new HashMap<>();
    id = message;
    choices = list;
  }

  public void putExtra(String name, String data){
    extras.put(name, data);
  }

  public List<String> getChoices() {
    return choices;
  }

  public HashMap<String, String> getExtras() {
    return extras;
  }

  public String getId() {
    return id;
  }
}
