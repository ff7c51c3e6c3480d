package nl.brasario.auctionplatform.features.customerservice.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat

/**
 * The live chat with customer service. The conversations, all of them unfiltered, are
 * freshchat's own screen, so this activity opens them and closes itself.
 */
class CustomerServiceLiveChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Freshchat.showConversations(this, ConversationOptions())
        finish()
    }
}
