package structuredcontent;

/** The container of structured-content pages, whose paging a page listener turns off and on. */
public interface StructuredContentContainerOperations {
    void setPagingEnabled(boolean enabled);
}
