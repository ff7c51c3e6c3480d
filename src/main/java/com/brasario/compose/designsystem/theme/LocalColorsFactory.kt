package com.brasario.compose.designsystem.theme

import hammertheme.HammerColors

val LocalColorsFactory = { HammerColors() }
