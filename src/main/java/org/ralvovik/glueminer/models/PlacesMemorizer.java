/*
 * Records candidate Petri net places, each a set of source activities and a set of target
 * activities, and later writes the kept ones into a Petrinet. The single-activity addPlace
 * overloads wrap their arguments in one-element sets and call addPlace(Set, Set). That method
 * drops a place already covered according to checkRedundancy, and otherwise keys it by the sorted
 * label from getPlaceLabel in five shared maps. Places with disjoint sources and disjoint targets
 * are paired as parallel and pool their activities in the merged maps, which later redundancy
 * checks read; addToPetrinet belongs after all additions.
 */
package org.ralvovik.glueminer.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.ralvovik.models.graphbased.directed.petrinet.Petrinet;
import org.ralvovik.models.graphbased.directed.petrinet.elements.Place;
import org.ralvovik.models.graphbased.directed.petrinet.elements.Transition;

public class PlacesMemorizer {

    /**
     * Separates activities within one side of a place label.
     */
    static String intraSetDelimiter = "@@@";
    /**
     * Separates the source side from the target side of a place label.
     */
    static String interSetDelimiter = "###";

    // store all the sets of activities related to places
    Set<String> allInputActivitiesInPlaces = new HashSet<String>();
    /**
     * Both sets grow before the redundancy check, so they also hold activities of places rejected
     * as redundant.
     */
    Set<String> allOutputActivitiesInPlaces = new HashSet<String>();

    /**
     * Own sources and targets of each kept place; addToPetrinet builds arcs only from these two
     * maps.
     */
    Map<String, Set<String>> inputActivitiesInPlaces = new HashMap<String, Set<String>>();
    Map<String, Set<String>> outputActivitiesInPlaces = new HashMap<String, Set<String>>();
    /**
     * Labels of places paired as parallel with the key place, stored in both directions.
     */
    Map<String, Set<String>> parallelPlaces = new HashMap<String, Set<String>>();
    /**
     * A place's sources unioned with those of its parallel places, as they stood at each pairing;
     * checkRedundancy tests against these.
     */
    Map<String, Set<String>> inputActivitiesMergeParallelPlaces = new HashMap<String, Set<String>>();
    Map<String, Set<String>> outputActivitiesMergeParallelPlaces = new HashMap<String, Set<String>>();

    public Set<String> getAllInputActivitiesInPlaces() {
        return this.allInputActivitiesInPlaces;
    }

    public Set<String> getAllOutputActivitiesInPlaces() {
        return this.allOutputActivitiesInPlaces;
    }

    /**
     * Wraps both activities in one-element sets so every place goes through addPlace(Set, Set).
     */
    public void addPlace(String sourceActivity, String targetActivity) {
        Set<String> sourceActivities = new HashSet<String>();
        sourceActivities.add(sourceActivity);
        Set<String> targetActivities = new HashSet<String>();
        targetActivities.add(targetActivity);

        this.addPlace(sourceActivities, targetActivities);
    }

    public void addPlace(String sourceActivity, Set<String> targetActivities) {
        Set<String> sourceActivities = new HashSet<String>();
        sourceActivities.add(sourceActivity);

        this.addPlace(sourceActivities, targetActivities);
    }

    public void addPlace(Set<String> sourceActivities, String targetActivity) {
        Set<String> targetActivities = new HashSet<String>();
        targetActivities.add(targetActivity);

        this.addPlace(sourceActivities, targetActivities);
    }

    public String getPlaceLabel(Set<String> sourceActivities, Set<String> targetActivities) {
        List<String> sourceActivitiesAsList = new ArrayList<String>(sourceActivities);
        Collections.sort(sourceActivitiesAsList);
        String sourceActivitiesAsString = StringUtils.join(sourceActivitiesAsList, PlacesMemorizer.intraSetDelimiter);

        List<String> targetActivitiesAsList = new ArrayList<String>(targetActivities);
        Collections.sort(targetActivitiesAsList);
        String targetActivitiesAsString = StringUtils.join(targetActivitiesAsList, PlacesMemorizer.intraSetDelimiter);

        return sourceActivitiesAsString + PlacesMemorizer.interSetDelimiter + targetActivitiesAsString;
    }

    public void addPlace(Set<String> sourceActivities, Set<String> targetActivities) {

        allInputActivitiesInPlaces.addAll(sourceActivities);
        allOutputActivitiesInPlaces.addAll(targetActivities);

        // A merged set always holds at least the place's own activities, so an exact repeat is
        // dropped here and the puts below never overwrite a kept place.
        if (!checkRedundancy(sourceActivities, targetActivities)) {
            String placeString = getPlaceLabel(sourceActivities, targetActivities);

            inputActivitiesInPlaces.put(placeString, new HashSet<String>(sourceActivities));
            outputActivitiesInPlaces.put(placeString, new HashSet<String>(targetActivities));
            parallelPlaces.put(placeString, new HashSet<String>());
            inputActivitiesMergeParallelPlaces.put(placeString, new HashSet<String>(sourceActivities));
            outputActivitiesMergeParallelPlaces.put(placeString, new HashSet<String>(targetActivities));

            // The loop also sees the new key, which the equals test skips; overlap is tested
            // against the other place's own sets, not its merged ones.
            for (String place : this.parallelPlaces.keySet()) {
                if (!place.equals(placeString)) {
                    Set<String> inputActivitiesOtherPlace = new HashSet<String>(inputActivitiesInPlaces.get(place));
                    Set<String> outputActivitiesOtherPlace = new HashSet<String>(outputActivitiesInPlaces.get(place));

                    inputActivitiesOtherPlace.retainAll(sourceActivities);
                    outputActivitiesOtherPlace.retainAll(targetActivities);

                    // Paired only when no source and no target are shared: A###B and C###D pair,
                    // and both merged sets become {A, C} and {B, D}.
                    if (inputActivitiesOtherPlace.size() == 0 && outputActivitiesOtherPlace.size() == 0) {
                        parallelPlaces.get(placeString).add(place);
                        parallelPlaces.get(place).add(placeString);

                        inputActivitiesMergeParallelPlaces.get(placeString)
                                .addAll(inputActivitiesMergeParallelPlaces.get(place));
                        // Reads the new place's set already widened above, so both places end with
                        // the same union.
                        inputActivitiesMergeParallelPlaces.get(place)
                                .addAll(inputActivitiesMergeParallelPlaces.get(placeString));

                        outputActivitiesMergeParallelPlaces.get(placeString)
                                .addAll(outputActivitiesMergeParallelPlaces.get(place));
                        outputActivitiesMergeParallelPlaces.get(place)
                                .addAll(outputActivitiesMergeParallelPlaces.get(placeString));
                    }
                }
            }

        }

    }

    /**
     * True when one kept place's merged sources contain all given sources and its merged targets
     * all given targets; empty sets are contained in any set, so an empty pair is redundant once
     * any place exists.
     */
    public boolean checkRedundancy(Set<String> sourceActivities, Set<String> targetActivities) {
        for (String place : inputActivitiesMergeParallelPlaces.keySet()) {

            if (inputActivitiesMergeParallelPlaces.get(place).containsAll(sourceActivities)) {
                if (outputActivitiesMergeParallelPlaces.containsKey(place)
                        && outputActivitiesMergeParallelPlaces.get(place).containsAll(targetActivities)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Adds a Place named by each kept label, with arcs from source transitions into it and from it
     * to target transitions; the map needs a transition for every recorded activity.
     */
    public void addToPetrinet(Petrinet net, Map<String, Transition> activitiesTransitions) {
        for (String place : this.inputActivitiesInPlaces.keySet()) {
            List<String> sourceActivities = new ArrayList<String>(this.inputActivitiesInPlaces.get(place));
            List<String> targetActivities = new ArrayList<String>(this.outputActivitiesInPlaces.get(place));
            Place p = net.addPlace(place);

            for (String sourceActivity : sourceActivities) {
                Transition sourceTransition = activitiesTransitions.get(sourceActivity);
                net.addArc(sourceTransition, p);
            }
            for (String targetActivity : targetActivities) {
                Transition targetTransition = activitiesTransitions.get(targetActivity);
                net.addArc(p, targetTransition);
            }

        }
    }

    public void printResume() {
        System.out.println("allInputActivitiesInPlaces=");
        System.out.println(this.allInputActivitiesInPlaces);

        System.out.println("allOutputActivitiesInPlaces=");
        System.out.println(this.allOutputActivitiesInPlaces);

        System.out.println("inputActivitiesInPlaces=");
        System.out.println(this.inputActivitiesInPlaces);

        System.out.println("outputActivitiesInPlaces=");
        System.out.println(this.outputActivitiesInPlaces);

        System.out.println("parallelPlaces=");
        System.out.println(this.parallelPlaces);

        System.out.println("inputActivitiesMergeParallelPlaces=");
        System.out.println(this.inputActivitiesMergeParallelPlaces);

        System.out.println("outputActivitiesMergeParallelPlaces=");
        System.out.println(this.outputActivitiesMergeParallelPlaces);

    }

    /**
     * E###D pairs with A###B but not C###D, which shares D; the last place {A, C} to {B, D} then
     * falls within A###B's merged sets {A, C, E} and {B, D}, so it is not added.
     */
    public static void main(String[] args) {
        PlacesMemorizer memorizer = new PlacesMemorizer();
        memorizer.addPlace("A", "B");
        memorizer.addPlace("C", "D");
        memorizer.addPlace("E", "D");

        Set<String> thisInputActivities = new HashSet<String>();
        Set<String> thisOutputActivities = new HashSet<String>();

        thisInputActivities.add("A");
        thisInputActivities.add("C");

        thisOutputActivities.add("B");
        thisOutputActivities.add("D");

        memorizer.addPlace(thisInputActivities, thisOutputActivities);
    }

}
