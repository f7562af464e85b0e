/*
 * Maps the content-type strings carried by message events to constants. Event2 resolves a string
 * through fromString and then branches on the is* predicates, so constants that have no predicate
 * (HTML, structured content, JSON) reach its unsupported-type branch.
 */
package com.evdedex.api.response.model;

public enum ContentType {

    text_html( "text/html" ),
    text_plain( "text/plain" ),
    text_structured_content( "text/structured-content" ),

    hosted_file( "hosted/file" ),

    application_json( "application/json" ),

    forms_secure_invitation( "forms/secure-invitation" ),
    forms_secure_submission( "forms/secure-submission" );

    private String text;

    ContentType(String text) {
        this.text = text;
    }

    /**
     * Matching ignores case, so "TEXT/PLAIN" gives text_plain; null or any unlisted text throws
     * IllegalArgumentException rather than returning null.
     */
    public static ContentType fromString(String text) throws IllegalArgumentException {
        if (text != null) {
            for( ContentType type : ContentType.values() ) {
                if( text.equalsIgnoreCase( type.text ) ) {
                    return type;
                }
            }
        }
        throw new IllegalArgumentException( "No constant with text " + text + " found" );
    }

    public String getText() {
        return this.text;
    }


    public boolean isSimpleText() {
        return ( this == text_plain );
    }

    public boolean isFile() {
        return ( this == hosted_file );
    }

    public boolean isHtml() {
        return ( this == text_html );
    }

    public boolean isFormInvitation() {
        return ( this == forms_secure_invitation );
    }

    public boolean isFormSubmission() {
        return ( this == forms_secure_submission );
    }
}
