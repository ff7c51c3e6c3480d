/*
 * Abstract read-only view of a chosen category, with the sorting mode applied to it and an int
 * position.
 */
package app.category.picker;

import com.brasario.models.auction.category.Category;

import nl.brasario.auctionplatform.features.category.model.SortingMode;

public abstract class CategorySelection {

  public abstract Category getCategory();

  public abstract SortingMode getSortingMode();

  public abstract int getPosition();
}
