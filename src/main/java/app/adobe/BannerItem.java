/*
 * Subtype of SimpleTextTeaserModel that TeaserViewEvent renders as a banner row.
 */
package app.adobe;

import teasers.SimpleTextTeaserModel;

public final class BannerItem extends SimpleTextTeaserModel {
}
