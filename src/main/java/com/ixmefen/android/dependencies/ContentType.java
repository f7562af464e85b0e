/*
 * Turns edited content of each kind into raw values and into HTML fragments. getRawValue rejects
 * externally sourced values for the kinds that forbid them. getHTMLForRawValue builds the markup.
 * escapeSingleQuotesWhereNecessary prepares a value for a single-quoted context. Each constant
 * overrides all three methods.
 */
package com.ixmefen.android.dependencies;

public enum ContentType {
    IMAGE {
        @Override
        public String escapeSingleQuotesWhereNecessary(String value, ContentSource contentSource) {
            return value;
        }

        @Override
        public String getHTMLForRawValue(String rawValue, ContentSource rc, String linkUrl, String behaviorsPrefix, ElementSelectorType elemSelectorType, ContentEditAction action, String altText, String target) {
            String fullRawValue;
            if (rc != ContentSource.EXTERNAL) {
                StringBuilder prefixed = new StringBuilder().append(behaviorsPrefix);
                String separator = "";
                if (!behaviorsPrefix.endsWith("/")) {
                    separator = "/";
                }
                fullRawValue = prefixed.append(separator).append(rawValue).toString();
            } else {
                fullRawValue = rawValue;
            }
            // Replacing an image element needs only the new address, so the bare path is returned
            // with no tag.
            if (elemSelectorType == ElementSelectorType.IMAGE && action == ContentEditAction.REPLACE) {
                return fullRawValue;
            }
            StringBuilder sb = new StringBuilder();
            // A link URL wraps the image in an anchor. The target attribute is added only when
            // non-empty.
            if (linkUrl != null) {
                sb.append("<a href=\"");
                sb.append(linkUrl);
                sb.append("\"");
                if (!(target == null || "".equals(target))) {
                    sb.append(" target=\"");
                    sb.append(target);
                    sb.append("\"");
                }
                sb.append(">");
            }
            sb.append("<img src=\"");
            sb.append(fullRawValue);
            sb.append("\"");
            // Non-empty alt text fills both alt and title. For example, "Logo" gives alt="Logo"
            // title="Logo".
            if (!(altText == null || "".equals(altText))) {
                sb.append(" alt=\"");
                sb.append(altText);
                sb.append("\" title=\"");
                sb.append(altText);
                sb.append("\"");
            }
            sb.append(" />");
            if (linkUrl != null) {
                sb.append("</a>");
            }
            return sb.toString();
        }

        @Override
        public String getRawValue(String value, ContentSource contentSource) {
            return value;
        }
    },
    TEXT {
        @Override
        public String escapeSingleQuotesWhereNecessary(String value, ContentSource contentSource) {
            // The replacement string is the regex form of a backslash followed by a quote. So it's
            // becomes it\'s.
            return value.replaceAll("'", "\\\\'");
        }

        @Override
        public String getHTMLForRawValue(String value, ContentSource contentSource, String linkUrl, String behaviorsPrefix, ElementSelectorType elementSelectorType, ContentEditAction contentEditAction, String altText, String target) {
            // Each newline becomes a <br/> tag, so "a\nb" gives "a<br/>b". The other arguments are
            // ignored.
            return value.replaceAll("\n", "<br/>");
        }

        @Override
        public String getRawValue(String value, ContentSource contentSource) {
            // Only INTERNAL text is accepted. Anything else, including null, throws.
            if (contentSource != ContentSource.INTERNAL) {
                throw new IllegalArgumentException("Externally sourced text is not permitted");
            }
            return value;
        }
    },
    JAVASCRIPT {
        @Override
        public String escapeSingleQuotesWhereNecessary(String value, ContentSource contentSource) {
            // External script values are addresses used in a src attribute, so they are left
            // unescaped. Inline script is escaped.
            return contentSource == ContentSource.EXTERNAL ? value : value.replaceAll("'", "\\\\'");
        }

        @Override
        public String getHTMLForRawValue(String value, ContentSource contentSource, String linkUrl, String behaviorsPrefix, ElementSelectorType elementSelectorType, ContentEditAction contentEditAction, String altText, String target) {
            // An external source gives a tag that loads the value from src. An internal source
            // embeds the value inline inside CDATA.
            StringBuilder sb = new StringBuilder("<script type='text/javascript' ");
            if (contentSource == ContentSource.EXTERNAL) {
                sb.append("src='");
                sb.append(value);
                sb.append("'></script>");
            } else {
                sb.append("><![CDATA[");
                sb.append(value);
                sb.append("]]></script>");
            }
            return sb.toString();
        }

        @Override
        public String getRawValue(String value, ContentSource contentSource) {
            return value;
        }
    },
    HTML {
        @Override
        public String escapeSingleQuotesWhereNecessary(String value, ContentSource contentSource) {
            return value.replaceAll("'", "\\\\'");
        }

        @Override
        public String getRawValue(String value, ContentSource contentSource) {
            // As with TEXT and REDIRECT, an external source throws.
            if (contentSource != ContentSource.INTERNAL) {
                throw new IllegalArgumentException("Externally sourced HTML is not permitted");
            }
            return value;
        }

        @Override
        public String getHTMLForRawValue(String value, ContentSource contentSource, String linkUrl, String behaviorsPrefix, ElementSelectorType elementSelectorType, ContentEditAction contentEditAction, String altText, String target) {
            return value;
        }
    },
    XHTML {
        @Override
        public String escapeSingleQuotesWhereNecessary(String value, ContentSource contentSource) {
            return value.replaceAll("'", "\\\\'");
        }

        @Override
        public String getHTMLForRawValue(String value, ContentSource contentSource, String linkUrl, String behaviorsPrefix, ElementSelectorType elementSelectorType, ContentEditAction contentEditAction, String altText, String target) {
            return value;
        }

        @Override
        public String getRawValue(String value, ContentSource contentSource) {
            return value;
        }
    },
    REDIRECT {
        @Override
        public String escapeSingleQuotesWhereNecessary(String value, ContentSource contentSource) {
            return value;
        }

        @Override
        public String getHTMLForRawValue(String rawValue, ContentSource contentSource, String linkUrl, String behaviorsPrefix, ElementSelectorType elemSelectorType, ContentEditAction action, String altText, String target) {
            // The value is placed inside a single-quoted string, which is why callers may first
            // escape quotes with escapeSingleQuotesWhereNecessary.
            return "<script type='text/javascript' ><![CDATA[location.href='" + rawValue + "';]]></script>";
        }

        @Override
        public String getRawValue(String value, ContentSource contentSource) {
            if (contentSource != ContentSource.INTERNAL) {
                throw new IllegalArgumentException("Externally sourced redirect is not permitted");
            }
            return value;
        }
    },
    /**
     * All three methods return null for templates, so callers must handle a null result.
     */
    TEMPLATE {
        @Override
        public String escapeSingleQuotesWhereNecessary(String value, ContentSource contentSource) {
            return null;
        }

        @Override
        public String getHTMLForRawValue(String value, ContentSource contentSource, String linkUrl, String behaviorsPrefix, ElementSelectorType elementSelectorType, ContentEditAction contentEditAction, String altText, String target) {
            return null;
        }

        @Override
        public String getRawValue(String value, ContentSource contentSource) {
            return null;
        }
    };

    public abstract String escapeSingleQuotesWhereNecessary(String value, ContentSource contentSource);

    public abstract String getHTMLForRawValue(String value, ContentSource contentSource, String linkUrl, String behaviorsPrefix, ElementSelectorType elementSelectorType, ContentEditAction contentEditAction, String altText, String target);

    public abstract String getRawValue(String value, ContentSource contentSource);
}
