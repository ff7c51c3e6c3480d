/*
 * Header item whose title is aligned to the start edge; it passes fixed resource ids to HeaderItem
 * for its remaining settings, including a Spacing built from two pairs of equal ids.
 */
package app.auction.items;

import android.view.Gravity;

import app.home.items.HeaderItem;
import itemmodel.ItemConfig;
import spacing.Spacing;
import uitext.FormattedResource;

public final class ToolbarLayout
extends
HeaderItem {
	public ToolbarLayout(FormattedResource title) {
		super(
			title,
			Gravity.START,
			2132148877,
			null,
			new ItemConfig(
				null,
				new Spacing(
					2131166011,
					2131166011,
					2131166014,
					2131166014
				),
				false
			)
		);
	}
}
