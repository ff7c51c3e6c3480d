/*
 * Builds three composable lambdas once, in the static initializer, by wrapping each generated
 * lambda class's INSTANCE singleton in a ComposableLambdaImpl. It exposes them as static finals so
 * every use shares the same objects.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Cached composable lambdas used by the comments content.
public abstract class CommentsContentSingletons {
   public static final ComposableLambda commentsLambda_1;
   public static final ComposableLambda commentsLambda_2;
   public static final ComposableLambda commentsLambda_3;

   static {
      ComposableSingletons$CommentsContentKt$lambda_1$1 lambda1 = ComposableSingletons$CommentsContentKt$lambda_1$1.INSTANCE;
      // The first argument is the Compose group key, which differs for each of the three lambdas;
      // false creates each lambda untracked.
      commentsLambda_1 = new ComposableLambdaImpl(610518758, false, lambda1);
      ComposableSingletons$CommentsContentKt$lambda_2$1 lambda2 = ComposableSingletons$CommentsContentKt$lambda_2$1.INSTANCE;
      commentsLambda_2 = new ComposableLambdaImpl(-2079314274, false, lambda2);
      ComposableSingletons$CommentsContentKt$lambda_3$1 lambda3 = ComposableSingletons$CommentsContentKt$lambda_3$1.INSTANCE;
      commentsLambda_3 = new ComposableLambdaImpl(-527937403, false, lambda3);
   }
}
