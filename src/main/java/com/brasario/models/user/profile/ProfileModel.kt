package com.brasario.models.user.profile

/**
 * A profile loaded from the profile settings: a full UserProfile, or an AnonymousProfile that only
 * knows the push subscriptions.
 */
sealed class ProfileModel
