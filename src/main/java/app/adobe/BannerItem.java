package app.adobe;

import banner.SimpleTextTeaserModel;

/**
 * Adds nothing; its type alone routes items to TeaserViewEvent.
 */
public final class BannerItem extends SimpleTextTeaserModel {
}
