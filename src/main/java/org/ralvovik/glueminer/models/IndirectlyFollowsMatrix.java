/*
 * Counts how often each ordered pair of activities is recorded. Counts are kept twice: a forward
 * map (first activity to second to count) and a mirrored inverse map (second to first to count),
 * along with the largest count in each row. Callers feed pairs through
 * addRelationshipBetweenActivities and may prune rows with clean and removeActivitiesBelowSupport.
 * calculateImportantRelationships then copies pairs that are frequent relative to both activities'
 * totals, and calculateReallyImportantRelationships removes those reachable through another
 * important neighbour. addEvidentRelations reads the really-important maps, so both calculations
 * must run before it, while the two getters build OrderedActivity relations from the counted and
 * important maps.
 */
package org.ralvovik.glueminer.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IndirectlyFollowsMatrix {

	/**
	 * In every nested map the outer key is the row activity, the inner key is the other activity
	 * and the value is a pair count; forward maps are keyed by the earlier activity and inverse
	 * maps by the later one. The important and really-important maps only receive copies of
	 * entries from the forward and inverse maps.
	 */
	Map<String,Map<String,Integer>> 
		indirectlyFollowsMatrix = new HashMap<String,Map<String,Integer>>(),
		invIndirectlyFollowsMatrix = new HashMap<String,Map<String,Integer>>(),
		importantIndirectlyFollowsMatrix,
		importantInvIndirectlyFollowsMatrix,
		reallyImportantIndirectlyFollowsMatrix,
		reallyImportantInvIndirectlyFollowsMatrix;
	/**
	 * Largest count seen in each forward row (maxSuccessOcc) and each inverse row (maxPrecedOcc);
	 * these are raised on every add and never lowered by pruning.
	 */
	Map<String,Integer> 
		maxSuccessOcc = new HashMap<String,Integer>(),
		maxPrecedOcc = new HashMap<String,Integer>();
	
	public IndirectlyFollowsMatrix() {
		importantIndirectlyFollowsMatrix = new HashMap<String,Map<String,Integer>>();
		importantInvIndirectlyFollowsMatrix = new HashMap<String,Map<String,Integer>>();
		reallyImportantIndirectlyFollowsMatrix = new HashMap<String,Map<String,Integer>>();
		reallyImportantInvIndirectlyFollowsMatrix = new HashMap<String,Map<String,Integer>>();
	}
	
	/**
	 * Creating missing rows and zero cells first lets the increments below unbox without a null
	 * check. Example: adding (A,B) twice gives forward[A][B]=2, inverse[B][A]=2,
	 * maxSuccessOcc[A]=2 and maxPrecedOcc[B]=2.
	 */
	public void addRelationshipBetweenActivities(String activity1,String activity2){
		if(!this.indirectlyFollowsMatrix.containsKey(activity1))
			this.indirectlyFollowsMatrix.put(activity1,new HashMap<String,Integer>());
		if(!this.maxSuccessOcc.containsKey(activity1)) 
			this.maxSuccessOcc.put(activity1,0);
		if(!this.invIndirectlyFollowsMatrix.containsKey(activity2))
			this.invIndirectlyFollowsMatrix.put(activity2,new HashMap<String,Integer>());
		if(!this.maxPrecedOcc.containsKey(activity2)) 
			this.maxPrecedOcc.put(activity2,0);
		if(!this.indirectlyFollowsMatrix.get(activity1).containsKey(activity2))
			this.indirectlyFollowsMatrix.get(activity1).put(activity2, 0);
		if(!this.invIndirectlyFollowsMatrix.get(activity2).containsKey(activity1))
			this.invIndirectlyFollowsMatrix.get(activity2).put(activity1, 0);
		
		
		this.indirectlyFollowsMatrix.get(activity1).put(activity2,this.indirectlyFollowsMatrix.get(activity1).get(activity2)+1);
		this.maxSuccessOcc.put(activity1,Math.max(this.maxSuccessOcc.get(activity1),this.indirectlyFollowsMatrix.get(activity1).get(activity2)));
		this.invIndirectlyFollowsMatrix.get(activity2).put(activity1,this.invIndirectlyFollowsMatrix.get(activity2).get(activity1)+1);
		this.maxPrecedOcc.put(activity2,Math.max(this.maxPrecedOcc.get(activity2),this.invIndirectlyFollowsMatrix.get(activity2).get(activity1)));
	}
	
	/**
	 * Removes each cell whose count is below its row maximum times (1-threshold). Example:
	 * threshold 0.2 and row max 10 give a cutoff of 8, so a count of 7 is removed and 8 is kept.
	 * Threshold 1 removes nothing, and threshold 0 keeps only cells equal to the maximum. Rows
	 * left empty stay in the map as keys.
	 */
	public void clean(Double threshold){
		List<String> indirectlyFollowsMatrixKeys, subkeys, invIndirectlyFollowsMatrixKeys;
		
		// Keys are copied into lists so cells can be removed during iteration without a
		// ConcurrentModificationException.
		indirectlyFollowsMatrixKeys = new ArrayList<String>(this.indirectlyFollowsMatrix.keySet());
		for(String key1:indirectlyFollowsMatrixKeys){
			Integer maxOcc = this.maxSuccessOcc.get(key1);
			subkeys = new ArrayList<String>(this.indirectlyFollowsMatrix.get(key1).keySet());
			for(String key2:subkeys){
				if(this.indirectlyFollowsMatrix.get(key1).get(key2) < maxOcc*(1-threshold)){
					this.indirectlyFollowsMatrix.get(key1).remove(key2);
				}
			}
		}
		
		// Same pruning for the inverse map, measured against each row's largest predecessor count.
		invIndirectlyFollowsMatrixKeys = new ArrayList<String>(this.invIndirectlyFollowsMatrix.keySet());
		for(String key1:invIndirectlyFollowsMatrixKeys){
			Integer maxOcc = this.maxPrecedOcc.get(key1);
			subkeys = new ArrayList<String>(this.invIndirectlyFollowsMatrix.get(key1).keySet());
			for(String key2:subkeys){
				if(this.invIndirectlyFollowsMatrix.get(key1).get(key2) < maxOcc*(1-threshold)){
					this.invIndirectlyFollowsMatrix.get(key1).remove(key2);
				}
			}
		}
	}
	
	/**
	 * Drops cells whose count is strictly below minSupportForPlaces in both maps; a count equal to
	 * it survives, and emptied rows remain as keys.
	 */
	public void removeActivitiesBelowSupport(Integer minSupportForPlaces){
		List<String> indirectlyFollowsMatrixKeys, subkeys, invIndirectlyFollowsMatrixKeys;
		
		indirectlyFollowsMatrixKeys = new ArrayList<String>(this.indirectlyFollowsMatrix.keySet());
		for(String key1:indirectlyFollowsMatrixKeys){
			subkeys = new ArrayList<String>(this.indirectlyFollowsMatrix.get(key1).keySet());
			for(String key2:subkeys){
				if(this.indirectlyFollowsMatrix.get(key1).get(key2) < minSupportForPlaces){
					this.indirectlyFollowsMatrix.get(key1).remove(key2);
				}
			}
		}
		
		invIndirectlyFollowsMatrixKeys = new ArrayList<String>(this.invIndirectlyFollowsMatrix.keySet());
		for(String key1:invIndirectlyFollowsMatrixKeys){
			subkeys = new ArrayList<String>(this.invIndirectlyFollowsMatrix.get(key1).keySet());
			for(String key2:subkeys){
				if(this.invIndirectlyFollowsMatrix.get(key1).get(key2) < minSupportForPlaces){
					this.invIndirectlyFollowsMatrix.get(key1).remove(key2);
				}
			}
		}
	}
	
	/**
	 * A pair is copied when its count is strictly greater than threshold times the total of each
	 * of its two activities. Example: totals A=10 and B=4 with threshold 0.5 give limits 5 and 2,
	 * so a count of 6 passes and 5 fails. activitiesCount must hold every activity in the maps, or
	 * unboxing throws NullPointerException. Every row key gets an entry even if nothing passes,
	 * and the target maps are not cleared, so repeated calls accumulate.
	 */
	public void calculateImportantRelationships(Map<String,Integer> activitiesCount, Double threshold){
		List<String> indirectlyFollowsMatrixKeys, subkeys, invIndirectlyFollowsMatrixKeys;
		Double thisThreshold1,thisThreshold2;
		Integer activityCount1,activityCount2,value; 
		boolean condition;
		
		indirectlyFollowsMatrixKeys = new ArrayList<String>(this.indirectlyFollowsMatrix.keySet());
		for(String key1:indirectlyFollowsMatrixKeys){
			activityCount1 = activitiesCount.get(key1);
			if(!this.importantIndirectlyFollowsMatrix.containsKey(key1)){
				this.importantIndirectlyFollowsMatrix.put(key1, new HashMap<String,Integer>());
			}
			subkeys = new ArrayList<String>(this.indirectlyFollowsMatrix.get(key1).keySet());
			for(String key2:subkeys){
				activityCount2 = activitiesCount.get(key2);
				thisThreshold1 = activityCount1*threshold;
				thisThreshold2 = activityCount2*threshold;
				value = this.indirectlyFollowsMatrix.get(key1).get(key2);
				
				condition = value > thisThreshold1 && value > thisThreshold2;
				
				if(condition){
					this.importantIndirectlyFollowsMatrix.get(key1).put(key2, this.indirectlyFollowsMatrix.get(key1).get(key2));
				}
			}
		}
		
		// Inverse pass: key1 is the later activity and key2 one of its predecessors, with the same
		// rule applied.
		invIndirectlyFollowsMatrixKeys = new ArrayList<String>(this.invIndirectlyFollowsMatrix.keySet());
		for(String key1:invIndirectlyFollowsMatrixKeys){
			activityCount1 = activitiesCount.get(key1);
			if(!this.importantInvIndirectlyFollowsMatrix.containsKey(key1)){
				this.importantInvIndirectlyFollowsMatrix.put(key1, new HashMap<String,Integer>());
			}
			subkeys = new ArrayList<String>(this.invIndirectlyFollowsMatrix.get(key1).keySet());
			for(String key2:subkeys){
				activityCount2 = activitiesCount.get(key2);
				thisThreshold1 = activityCount1*threshold;
				thisThreshold2 = activityCount2*threshold;
				value = this.invIndirectlyFollowsMatrix.get(key1).get(key2);
				
				condition = value > thisThreshold1 && value > thisThreshold2;
				
				if(condition){
					this.importantInvIndirectlyFollowsMatrix.get(key1).put(key2, this.invIndirectlyFollowsMatrix.get(key1).get(key2));
				}
			}
		}
	}
	
	/**
	 * Keeps an important pair only if it cannot also be reached through another important
	 * neighbour. Reads only the important maps, so it depends on calculateImportantRelationships.
	 * Example: with important A->B, A->C and B->C, pair A->C is dropped because successor B leads
	 * to C, while A->B is kept unless C->B is also important.
	 */
	public void calculateReallyImportantRelationships(){
		List<String> indirectlyFollowsMatrixKeys, subkeys, invIndirectlyFollowsMatrixKeys;
		boolean isActivityReallyImportant;
		
		indirectlyFollowsMatrixKeys = new ArrayList<String>(this.importantIndirectlyFollowsMatrix.keySet());
		for(String key1:indirectlyFollowsMatrixKeys){
			if(!this.reallyImportantIndirectlyFollowsMatrix.containsKey(key1)){
				this.reallyImportantIndirectlyFollowsMatrix.put(key1, new HashMap<String,Integer>());
			}
			subkeys = new ArrayList<String>(this.importantIndirectlyFollowsMatrix.get(key1).keySet());
			for(String key2:subkeys){
				
				// a relation is kept only if no other important successor of key1 also leads to key2
				isActivityReallyImportant = true;
				for(String key3:subkeys){
					if(!key3.equals(key2)){
						boolean condition = this.importantIndirectlyFollowsMatrix.containsKey(key3) && this.importantIndirectlyFollowsMatrix.get(key3).containsKey(key2);
						if(condition){ 
							isActivityReallyImportant = false;
							break;
						}
					}
				}
				
				if(isActivityReallyImportant){
					this.reallyImportantIndirectlyFollowsMatrix.get(key1).put(key2, this.importantIndirectlyFollowsMatrix.get(key1).get(key2));
				}
			}
		}
		
		invIndirectlyFollowsMatrixKeys = new ArrayList<String>(this.importantInvIndirectlyFollowsMatrix.keySet());
		for(String key1:invIndirectlyFollowsMatrixKeys){
			if(!this.reallyImportantInvIndirectlyFollowsMatrix.containsKey(key1)){
				this.reallyImportantInvIndirectlyFollowsMatrix.put(key1, new HashMap<String,Integer>());
			}
			subkeys = new ArrayList<String>(this.importantInvIndirectlyFollowsMatrix.get(key1).keySet());
			for(String key2:subkeys){
				
				// Self pairs are skipped in this inverse pass only; the forward pass can keep
				// them.
				if(!key1.equals(key2)){
					isActivityReallyImportant = true;
					// Predecessor key2 is dropped when another important predecessor key3 of key1
					// itself has key2 as an important predecessor.
					for(String key3:subkeys){
						if(!key3.equals(key2)){
							boolean condition = this.importantInvIndirectlyFollowsMatrix.containsKey(key3) && this.importantInvIndirectlyFollowsMatrix.get(key3).containsKey(key2);
							if(condition){ 
								isActivityReallyImportant = false;
								break;
							}
						}
					}
					
					if(isActivityReallyImportant){
						this.reallyImportantInvIndirectlyFollowsMatrix.get(key1).put(key2, this.importantInvIndirectlyFollowsMatrix.get(key1).get(key2));
					}
				}
			}
		}
	}
	
	/**
	 * Prints all eight maps to standard output in HashMap iteration order.
	 */
	public void printResume(){
		System.out.println("indirectlyFollowsMatrix=");
		System.out.println(this.indirectlyFollowsMatrix);
		System.out.println("maxSuccessOcc=");
		System.out.println(this.maxSuccessOcc);
		System.out.println("invIndirectlyFollowsMatrix=");
		System.out.println(this.invIndirectlyFollowsMatrix);
		System.out.println("maxPrecedOcc=");
		System.out.println(this.maxPrecedOcc);
		System.out.println("importantIndirectlyFollowsMatrix=");
		System.out.println(this.importantIndirectlyFollowsMatrix);
		System.out.println("importantInvIndirectlyFollowsMatrix=");
		System.out.println(this.importantInvIndirectlyFollowsMatrix);
		System.out.println("reallyImportantIndirectlyFollowsMatrix=");
		System.out.println(this.reallyImportantIndirectlyFollowsMatrix);
		System.out.println("reallyImportantInvIndirectlyFollowsMatrix=");
		System.out.println(this.reallyImportantInvIndirectlyFollowsMatrix);
	}
	
	/**
	 * Registers a place for each one-to-one pair A->B. That requires A's really-important row to
	 * hold only B (with B different from A), B's inverse row to hold only A, A to be in the left
	 * set and B in the right set, and both totals to be strictly above minSupportForPlaces.
	 * Returns how many places were added. Example: really[A]={B}, reallyInv[B]={A}, totals 5 and
	 * 7, minimum 3 give one place.
	 */
	public Integer addEvidentRelations(PlacesMemorizer memorizer, Set<String> possibleLeftActivitiesForPlacesAlgorithm, Set<String> possibleRightActivitiesForPlacesAlgorithm, Integer minSupportForPlaces, Map<String, Integer> activitiesCount){
		Integer evidentRelationsCount;
		Set<String> examinedActivitiesOnTheLeft, examinedActivitiesOnTheRight;
		boolean finalCondition;
		Integer activityCount1, activityCount2;
		
		evidentRelationsCount = 0;
		examinedActivitiesOnTheLeft = new HashSet<String>();
		examinedActivitiesOnTheRight = new HashSet<String>();
		
		for(String key1:this.reallyImportantIndirectlyFollowsMatrix.keySet()){
			if(this.reallyImportantIndirectlyFollowsMatrix.get(key1).keySet().size() == 1){
				
				String key2 = new ArrayList<String>(this.reallyImportantIndirectlyFollowsMatrix.get(key1).keySet()).get(0);
				
				// This brace-less if governs the whole nested block that follows.
				if(!key2.equals(key1))
				if(this.reallyImportantInvIndirectlyFollowsMatrix.containsKey(key2)){
					if(this.reallyImportantInvIndirectlyFollowsMatrix.get(key2).keySet().size() == 1){
						
						String predecessor = new ArrayList<String>(this.reallyImportantInvIndirectlyFollowsMatrix.get(key2).keySet()).get(0);
						
						if(key1.equals(predecessor)){
							if(possibleLeftActivitiesForPlacesAlgorithm.contains(key1) &&
							possibleRightActivitiesForPlacesAlgorithm.contains(key2)){
								activityCount1 = activitiesCount.get(key1);
								activityCount2 = activitiesCount.get(key2);
								
								finalCondition = activityCount1 > minSupportForPlaces && activityCount2 > minSupportForPlaces;
								
								if(finalCondition){
									evidentRelationsCount++;
									memorizer.addPlace(key1, key2);
									examinedActivitiesOnTheLeft.add(key1);
									examinedActivitiesOnTheRight.add(key2);
								}
							}
						}
					}
				}
			}
		}
		
		return evidentRelationsCount;
	}
	
	/**
	 * For distinct activities A and B in the given set whose pair is important in neither the
	 * forward row of A nor the inverse row of B, B is related to A when their forward rows share a
	 * successor (direction 1) or, for any other direction, their inverse rows share a predecessor.
	 * Every activity gets an entry, possibly empty. Because the importance check is directional,
	 * the result need not be symmetric. Missing OrderedActivity lookups yield null keys or
	 * members.
	 */
	public Map<OrderedActivity,Set<OrderedActivity>> getNonImportantRelationships(Set<String> activities, int direction, ActivitiesOccurrencesMemorizer activitiesOccurrences){
		OrderedActivity activity, otherActivity;
		Map<OrderedActivity,Set<OrderedActivity>> nonImportantRelationships;
		Set<String> indFollowAct, indFollowOtherAct;
		
		nonImportantRelationships = new HashMap<OrderedActivity,Set<OrderedActivity>>();
		for(String activityName:activities){
			activity = activitiesOccurrences.averageOrderedActivities.get(activityName);
			nonImportantRelationships.put(activity, new HashSet<OrderedActivity>());
			for(String otherActivityName:activities){
				otherActivity = activitiesOccurrences.averageOrderedActivities.get(otherActivityName);
				boolean condition = !otherActivityName.equals(activityName) && 
				(!this.importantIndirectlyFollowsMatrix.containsKey(activityName) || !this.importantIndirectlyFollowsMatrix.get(activityName).containsKey(otherActivityName)) &&
				(!this.importantInvIndirectlyFollowsMatrix.containsKey(otherActivityName) || !this.importantInvIndirectlyFollowsMatrix.get(otherActivityName).containsKey(activityName));
				if(condition){
					if(direction == 1){
						if(this.indirectlyFollowsMatrix.containsKey(activityName) && this.indirectlyFollowsMatrix.containsKey(otherActivityName)){
							indFollowAct = new HashSet<String>(this.indirectlyFollowsMatrix.get(activityName).keySet());
							indFollowOtherAct = new HashSet<String>(this.indirectlyFollowsMatrix.get(otherActivityName).keySet());
							
							// retainAll leaves the intersection of the two rows' keys, so a size
							// above zero means a common neighbour.
							indFollowAct.retainAll(indFollowOtherAct);
							if(indFollowAct.size() > 0){
								nonImportantRelationships.get(activity).add(otherActivity);
							}
						}
					}else{
						if(this.invIndirectlyFollowsMatrix.containsKey(activityName) && this.invIndirectlyFollowsMatrix.containsKey(otherActivityName)){
							indFollowAct = new HashSet<String>(this.invIndirectlyFollowsMatrix.get(activityName).keySet());
							indFollowOtherAct = new HashSet<String>(this.invIndirectlyFollowsMatrix.get(otherActivityName).keySet());
							
							indFollowAct.retainAll(indFollowOtherAct);
							if(indFollowAct.size() > 0){
								nonImportantRelationships.get(activity).add(otherActivity);
							}
						}
					}
				}
			}
		}
		
		return nonImportantRelationships;
	}
	
	/**
	 * Maps each activity to the OrderedActivity objects of its remaining forward successors,
	 * excluding itself. It reflects any pruning already applied, and activities with no other
	 * successor get no entry at all.
	 */
	public Map<OrderedActivity,Set<OrderedActivity>> getPossibleActivitiesOnTheRight(ActivitiesOccurrencesMemorizer activitiesOccurrences){
		Map<OrderedActivity,Set<OrderedActivity>> possibleActivitiesOnTheRight;
		OrderedActivity activity, otherActivity;
		
		possibleActivitiesOnTheRight = new HashMap<OrderedActivity,Set<OrderedActivity>>();
		
		for(String activityName:this.indirectlyFollowsMatrix.keySet()){
			activity = activitiesOccurrences.averageOrderedActivities.get(activityName);
			for(String otherActivityName:this.indirectlyFollowsMatrix.get(activityName).keySet()){
				otherActivity = activitiesOccurrences.averageOrderedActivities.get(otherActivityName);
				if(!otherActivityName.equals(activityName)){
					if(!possibleActivitiesOnTheRight.containsKey(activity)){
						possibleActivitiesOnTheRight.put(activity, new HashSet<OrderedActivity>());
					}
					possibleActivitiesOnTheRight.get(activity).add(otherActivity);
				}
			}
		}
		
		return possibleActivitiesOnTheRight;
	}
}
