/*
 * A navigation action to the global category screen that carries one Category under the "category"
 * key. The Category is written as Parcelable when its class implements that, and as Serializable
 * otherwise.
 */
package app.login.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brasario.models.auction.category.Category
import java.io.Serializable
import nl.brasario.auctionplatform.R

data class ActionCategory(val category: Category) : NavDirections{
    override val actionId: Int
        get() = R.id.action_welcome_to_global_select_category
    override val arguments: Bundle
        get() = Bundle().apply {
            // The check is made on the class, not the instance, so every call takes the same
            // branch. Parcelable wins when both apply.
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                putParcelable("category", category as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                putSerializable("category", category as Serializable)
            } else {
                throw UnsupportedOperationException(Category::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
