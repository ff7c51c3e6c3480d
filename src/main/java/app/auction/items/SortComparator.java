/*
 * Provides many unrelated orderings behind one Comparator, chosen by the integer given at
 * construction. Each compare call switches on that key and casts both arguments to the type the
 * key expects, so an instance must only sort elements of that type or the cast fails. Keys 0, 2,
 * 9, 12, 17 and 26 pass obj2 first, which reverses the order that the obj-first keys get from
 * Comparisons.compareValues. Any key outside 0 to 26 falls to the default branch, which orders by
 * Scored.score.
 */
package app.auction.items;

import views.ViewCompat;
import views.ViewZ;
import app.auction2.Auction;
import app.auction2.Bid2;
import app.push.MessageState;
import app.tealium.Module;
import com.brasario.domain.review.model.CustomerReview;
import com.brasario.models.auction.category.Category;
import com.brasario.models.common.CdnImage;
import entries.Entry;
import ranking.RankedItem;
import markers.Marker;
import keyed.Keyed;
import reflection.Member;
import scoring.Scored;
import sorting.Comparisons;

import android.view.View;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.WeakHashMap;

public final class SortComparator
implements
Comparator {
	/**
	 * Selects the ordering used by compare; it is fixed for the life of the instance.
	 */
	public final int sortKey;
	public SortComparator(int i) {
		this.sortKey = i;
	}
	@Override
	public final int compare(Object obj, Object obj2) {
		switch( this.sortKey ) {
		case 0:
			// The arguments are swapped, so prices come out in the reverse of the obj-first order
			// used by keys 3 to 8.
			return Comparisons.compareValues(((Bid2) obj2).price, ((Bid2) obj).price);
		case 1:
			// The view nearer the top sorts first; for example, tops of 10 and 40 give -30.
			return ((View) obj).getTop() - ((View) obj2).getTop();
		case 2:
			return Comparisons.compareValues(((Bid2) obj2).price, ((Bid2) obj).price);
		case 3:
			return Comparisons.compareValues(((Entry) obj).order, ((Entry) obj2).order);
		case 4:
			return Comparisons.compareValues(((Auction) obj).sortIndex, ((Auction) obj2).sortIndex);
		case 5:
			return Comparisons.compareValues(((Auction) obj).sortIndex, ((Auction) obj2).sortIndex);
		case 6:
			return Comparisons.compareValues(((Auction) obj).sortIndex, ((Auction) obj2).sortIndex);
		case 7:
			return Comparisons.compareValues(((Auction) obj).sortIndex, ((Auction) obj2).sortIndex);
		case 8:
			return Comparisons.compareValues(((Auction) obj).sortIndex, ((Auction) obj2).sortIndex);
		case 9:
			return Comparisons.compareValues(((Category) obj2).lotAmount, ((Category) obj).lotAmount);
		case 10:
			// When timestamps are equal, names in ascending String order break the tie; otherwise
			// the larger timestamp comes first: 100 against 200 gives Long.compare(200, 100) = 1,
			// so the 200 entry sorts earlier.
			if( ((MessageState) obj2).timestamp == ((MessageState) obj).timestamp ) return ((MessageState) obj).name.compareTo(((MessageState) obj2).name);
			return Long.compare(((MessageState) obj2).timestamp, ((MessageState) obj).timestamp);
		case 11:
			// Only element 0 of each array is compared; {3, …} against {5, …} gives -2.
			return ((int[]) obj)[0] - ((int[]) obj2)[0];
		case 12:
			return Comparisons.compareValues(((Category) obj2).lotAmount, ((Category) obj).lotAmount);
		case 13:
			// Orders variants by pixel area, so 100x50 (5000) sorts before 80x80 (6400).
			return Comparisons.compareValues(
				((CdnImage.ImageVariant) obj).width * ((CdnImage.ImageVariant) obj).height,
				((CdnImage.ImageVariant) obj2).width * ((CdnImage.ImageVariant) obj2).height
			);
		case 14:
			// Uses natural ordering, so both elements must be Comparable with each other.
			return ((Comparable) obj).compareTo((Comparable) obj2);
		case 15:
			return Comparisons.compareValues(((Method) obj).getName(), ((Method) obj2).getName());
		case 16:
			return Comparisons.compareValues(((kotlin.reflect.jvm.internal.o_2) (Member) obj).getName(), ((kotlin.reflect.jvm.internal.o_2) (Member) obj2).getName());
		case 17:
			// Creation times are compared in milliseconds, with the arguments swapped as in key 0.
			return Comparisons.compareValues(((CustomerReview) obj2).getCreatedAt().getTime(), ((CustomerReview) obj).getCreatedAt().getTime());
		case 18:
			return ((Comparable) obj).compareTo((Comparable) obj2);
		case 19:
			// A lower rank sorts earlier; ranks 2 and 7 give -5.
			return ((RankedItem) obj).rank - ((RankedItem) obj2).rank;
		case 20:
			com.google.android.gms.maps.model.a_2.t(obj);
			com.google.android.gms.maps.model.a_2.t(obj2);
			throw null;
		case 21:
			return Comparisons.compareValues(((Module) obj).getName(), ((Module) obj2).getName());
		case 22:
			return Comparisons.compareValues(((Keyed) obj).getKey(), ((Keyed) obj2).getKey());
		case 23:
			((Marker) obj).getClass();
			Integer priority = 2;
			((Marker) obj2).getClass();
			return Comparisons.compareValues(priority, 2);
		case 24:
			// Views with the higher z come first
			WeakHashMap tagMap = ViewCompat.tagMap;
			float z1 = ViewZ.getZ((View) obj);
			float z2 = ViewZ.getZ((View) obj2);
			int obj_order = 0;
			// Equal z values return 0, so such views count as a tie.
			if( z1 > z2 ) {
				obj_order = -1;
			} else if( z1 < z2 ) {
				obj_order = 1;
			}
			return obj_order;
		case 25:
			return Comparisons.compareValues(((Auction) obj).sortIndex, ((Auction) obj2).sortIndex);
		case 26:
			return Comparisons.compareValues(((Bid2) obj2).price, ((Bid2) obj).price);
		default:
			// Any unlisted key orders by score with obj first.
			return Comparisons.compareValues(((Scored) obj).score, ((Scored) obj2).score);
		}
	}
}
