package fragment

import dagger.hilt.android.flags.FragmentGetContextFix

/** How Hilt's fragment managers read, on the application's component, whether fragments keep their context fix. */
interface FragmentContextEntryPoint : FragmentGetContextFix.FragmentGetContextFixEntryPoint
