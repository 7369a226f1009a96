package model

/** Marker of the events a view model hands back to its screen, e.g. to retry a failed step. */
interface EnhanceParams
