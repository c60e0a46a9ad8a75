/*
 * Stand-in for the DortaRix hyper SDK's response handler type (payment gateway SDK, not served).
 * The app only receives it with each SDK event and never calls it.
 */
package `in`.dortarix.hypersdk.data

interface DortarixResponseHandler
