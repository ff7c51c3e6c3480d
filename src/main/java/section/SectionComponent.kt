package section

/** An entry point of the app's components; the parts that look it up come with their screens and services. */
interface SectionComponent
