/*
 * Empty marker type extended by most item classes SearchResultList parses.
 */
package me.garsavio.search.model.data;

public class SearchResultItem {
}
