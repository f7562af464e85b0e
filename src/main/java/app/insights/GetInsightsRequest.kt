package app.insights

/**
 * Body of the getInsights call: the request carries no fields (sent as an empty JSON object); the
 * version is in the path.
 */
class GetInsightsRequest
