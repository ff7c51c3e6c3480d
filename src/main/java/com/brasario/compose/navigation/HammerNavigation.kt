/*
 * Marker type for navigation destinations; it extends java.io.Serializable so instances can be
 * Java-serialized.
 */
package com.brasario.compose.navigation

import java.io.Serializable

interface HammerNavigation : Serializable
