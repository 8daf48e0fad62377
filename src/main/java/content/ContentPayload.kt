package content

import platform.PlatformContent

/** A received content (ContentInfoCompat), over the platform's own. */
class ContentPayload(val content: PlatformContent)
