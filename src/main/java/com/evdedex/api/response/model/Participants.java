/*
 * Holds participant ids per role plus an allParticipants list. setParticipants routes an id array
 * by its role: consumers and controllers accumulate, with new ids prepended, while managers,
 * readers, agents and assigned agents are replaced and the new array is also prepended to
 * allParticipants, which never receives consumers or controllers. getUniqueParticipants merges all
 * lists into one de-duplicated array, and ParticipantRole resolves role strings through two
 * case-insensitive lookups.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.log2.Logger;

public class Participants {

    /**
     * Every list starts as an empty array, so merging and copying work before any role has been
     * set.
     */
    public String[] consumers = new String[0];
    public String[] assignedAgents = new String[0];
    public String[] managers = new String[0];
    public String[] readers = new String[0];
    public String[] controllers = new String[0];

    public String[] agents = new String[0];
    public String[] allParticipants = new String[0];

    public void addParticipants(ArrayList<String> ids, ParticipantRole role) {
        String[] participants_array = ids.toArray(new String[0]);
        this.setParticipants(participants_array, role);
    }

    /**
     * Example: setting CONSUMER to [c2] after [c1] leaves consumers as [c2, c1]; setting MANAGER
     * to [m2] after [m1] leaves managers as [m2] and allParticipants as [m2, m1].
     */
    public void setParticipants(String[] participants, ParticipantRole role) {
        switch (role) {
            case MANAGER:
                managers = participants;
                addToAllParticipants(role);
                break;

            case CONSUMER:
                addConsumers(participants);
                break;

            case ASSIGNED_AGENT:
                assignedAgents = participants;
                addToAllParticipants(role);
                break;

            case CONTROLLER:
                addControllers(participants);
                break;

            case READER:
                readers = participants;
                addToAllParticipants(role);
                break;

            case AGENT:
                agents = participants;
                addToAllParticipants(role);
                break;
            default:
                Logger.error("Participants", "Found new participant role: " + role + ". Ignore it!");
        }
    }

    /**
     * Empty and null ids are dropped, and the HashSet leaves the result order unspecified; an id
     * held both in a role list and in allParticipants appears once.
     */
    public String[] getUniqueParticipants() {
        HashSet<String> ids = new HashSet<>();
        List<String[]> roles_ids = new ArrayList<>();
        roles_ids.add(this.consumers);
        roles_ids.add(this.assignedAgents);
        roles_ids.add(this.agents);
        roles_ids.add(this.managers);
        roles_ids.add(this.readers);
        roles_ids.add(this.controllers);
        roles_ids.add(this.allParticipants);

        for (String[] role_ids : roles_ids) {
            for (String role_id : role_ids) {
                if (TextUtils.isEmpty(role_id) == false)
                    ids.add(role_id);
            }
        }
        return ids.toArray(new String[0]);
    }

    /**
     * New ids come first, followed by the existing consumers.
     */
    private void addConsumers(String[] newConsumers) {
        int length = consumers.length + newConsumers.length;
        String[] temp = consumers;
        System.arraycopy(newConsumers, 0, temp = new String[length], 0, newConsumers.length);
        System.arraycopy(consumers, 0, temp, newConsumers.length, consumers.length);
        consumers = temp;
    }

    /**
     * Follows the same prepend rule as addConsumers, for controllers.
     */
    private void addControllers(String[] newControllers) {
        int length = controllers.length + newControllers.length;
        String[] temp = controllers;
        System.arraycopy(newControllers, 0, temp = new String[length], 0, newControllers.length);
        System.arraycopy(controllers, 0, temp, newControllers.length, controllers.length);
        controllers = temp;
    }

    /**
     * Takes the array just stored for the role and prepends it to allParticipants; consumers and
     * controllers contribute an empty array.
     */
    private void addToAllParticipants(ParticipantRole role) {
        String[] participants;
        participants = new String[0];
        if (role == ParticipantRole.MANAGER) {
            participants = managers;
        } else if (role == ParticipantRole.ASSIGNED_AGENT) {
            participants = assignedAgents;
        } else if (role == ParticipantRole.AGENT) {
            participants = agents;
        } else if (role == ParticipantRole.READER) {
            participants = readers;
        }

        final int length = allParticipants.length + participants.length;
        final String[] temp = allParticipants;
        System.arraycopy(participants, 0, allParticipants = new String[length], 0, participants.length);
        System.arraycopy(temp, 0, allParticipants, participants.length, temp.length);
    }

    public enum ParticipantRole {

        CONSUMER("CONSUMER"),
        ASSIGNED_AGENT("ASSIGNED_AGENT"),
        AGENT("AGENT"),
        MANAGER( "MANAGER"),
        READER( "READER"),
        CONTROLLER( "CONTROLLER");

        private static final String TAG = ParticipantRole.class.getSimpleName();

        /**
         * Holds the text compared by getParticipantRole; each value equals its constant's name.
         */
        String participantType;

        ParticipantRole(String couchParticipantType) {
            participantType = couchParticipantType;
        }

        /**
         * Compares case-insensitively against each constant's stored text; null or unknown input
         * is logged and yields null.
         */
        public static ParticipantRole getParticipantRole(String couchParticipantValue) {
            ParticipantRole participantRole = null;

            ParticipantRole[] participantRoles = ParticipantRole.values();
            for (ParticipantRole role : participantRoles) {
                if (role.participantType.equalsIgnoreCase(couchParticipantValue)) {
                    participantRole = role;
                    break;
                }
            }

            if (participantRole == null)
                Logger.error(TAG, "Unknown 'ParticipantRole' named: " + couchParticipantValue);

            return participantRole;
        }

        /**
         * Tries the exact name first, then a case-insensitive scan; unknown non-null input yields
         * null.
         */
        public static ParticipantRole parse( String input )
        {
            try
            {
                return ParticipantRole.valueOf( input );
            }
            catch( java.lang.IllegalArgumentException e )
            {
                for( ParticipantRole d : ParticipantRole.values() )
                    if( d.name().equalsIgnoreCase(input) )
                        return d;
                return null;
            }
        }

    }
}
