// Stand-in for androidx.navigation3 runtime's NavKey (navigation3-runtime is not served here).
package androidx.navigation3.runtime

/** A destination key on a back stack; saved through the polymorphic serializers registered for it. */
interface NavKey
