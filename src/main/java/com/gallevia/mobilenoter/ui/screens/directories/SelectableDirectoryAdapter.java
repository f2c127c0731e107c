/*
 * Supplies the sorted list of stored notebook directories to a ListView and tracks which ones the
 * user has checked for removal. directories is reloaded from SyncSettings and sorted on
 * construction and on every refresh. The inner BaseAdapter reads that array, and each row's
 * PathItem gets a listener that toggles its path in selectedPaths. selectionMode controls only
 * whether row checkboxes are visible, while removeSelected deletes the checked paths from
 * SyncSettings, clears the set and reloads.
 */
package com.gallevia.mobilenoter.ui.screens.directories;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.ObservableModel;
import unnamed.SyncSettings;

public final class SelectableDirectoryAdapter extends ObservableModel {
    private final Activity activity;
    private BaseAdapter listAdapter;
    private String[] directories;
    /**
     * Holds raw stored path strings; turning selection mode off does not clear it, only
     * removeSelected does.
     */
    final HashSet<String> selectedPaths;
    private final SyncSettings pathStore;
    private boolean selectionMode = false;

    public SelectableDirectoryAdapter(final Activity activity, final SyncSettings pathStore) {
        selectedPaths = new HashSet<>();
        this.activity = activity;
        this.pathStore = pathStore;
        listAdapter = new BaseAdapter() {
            @Override
            public final Object getItem(final int index) {
                return itemAt(index);
            }

            @Override
            public final int getCount() {
                return directories.length;
            }

            private String itemAt(final int n) {
                return directories[n];
            }

            @Override
            public final long getItemId(final int n) {
                return n;
            }

            @Override
            public final View getView(final int n, final View view, final ViewGroup viewGroup) {
                PathItemView pathItemView = null;
                View rootView;
                // A recycled row is reused only when its tag is a PathItemView; either way the row
                // gets a new PathItem for index n, so it never keeps the previous path.
                if (view != null && view.getTag() instanceof PathItemView) {
                    rootView = view;
                    pathItemView = (PathItemView) view.getTag();
                    pathItemView.setItem(new PathItem(itemAt(n), createSelectionListener()));
                } else {
                    pathItemView = new PathItemView(activity);
                    pathItemView.setItem(new PathItem(itemAt(n), createSelectionListener()));
                    rootView = pathItemView.getRootView();
                }
                // Checkbox visibility and checked state are set on every bind, because a recycled
                // row may still show another path's state.
                pathItemView.getSelector().setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                pathItemView.getSelector().setChecked(selectedPaths.contains(itemAt(n)));
                return rootView;
            }
        };
        sortDirectories();
    }

    private void sortDirectories() {
        directories = pathStore.getNotebookPaths();
        // Sort by decoded display name, case-insensitively
        final HashMap hashMap = new HashMap();
        for (final String s : directories) {
            hashMap.put(s, PathItem.decodeFileName(s));
        }
        Arrays.sort(directories, new Comparator() {
            @Override
            public final int compare(final Object o, final Object o2) {
                return ((String) hashMap.get(o)).compareToIgnoreCase((String) hashMap.get(o2));
            }
        });
    }

    public final void removeSelected() {
        // Removes by the raw strings that rows report through their listeners, which match the
        // stored entries.
        pathStore.removeNotebookPaths(selectedPaths);
        selectedPaths.clear();
        refresh();
    }

    public final void setSelectionMode(final boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Notifying the list makes visible rows rebind, so checkboxes appear or disappear at once.
        listAdapter.notifyDataSetChanged();
    }

    public final boolean isSelectionMode() {
        return selectionMode;
    }

    public final void refresh() {
        sortDirectories();
        listAdapter.notifyDataSetChanged();
    }

    public final ListAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * Row clicks do nothing here; checking a path goes through each row's PathSelectListener.
     */
    public final AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
            }
        };
    }

    public final View.OnClickListener getOpenSelectionClickListener() {
        // One Intent is built per call and reused for every click on the returned listener.
        final Intent intent = new Intent(activity, DirectoriesSelectionActivity.class);
        return new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                activity.startActivity(intent);

            }
        };
    }

    private PathItem.PathSelectListener createSelectionListener() {
        return new PathItem.PathSelectListener() {
            @Override
            public final void onPathSelected(final String s) {
                // Each report flips membership, so a path clicked twice ends up unselected again;
                // the set follows the checkboxes as long as each click is reported once.
                if (selectedPaths.contains(s)) {
                    selectedPaths.remove(s);
                } else {
                    selectedPaths.add(s);
                }
            }
        };
    }
}
