/*
 * Builds the plan for deactivating one user and holds the choices made for it. Either factory
 * looks the user up, rejects a missing user or one named "admin" or listed in the
 * EMPTY_TASK_USER_NAME parameter, attaches the processes and then fills the default users. The
 * full factory walks every process type, its participants and each participant's activities, and
 * flags the activities where the user currently has assignments. The setUsers and setGroups
 * methods then push the same users or groups down to every activity, so they need the process tree
 * in place first.
 */
package com.valdador.pwfl.administration.user;

import com.valdador.pwfl.administration.configuration.DefinedSystemParameter;
import com.valdador.pwfl.administration.configuration.SystemProperties;
import com.valdador.pwfl.util.SpringContext;
import com.valdador.pwfl.workflow.activity.ActivityType;
import com.valdador.pwfl.workflow.assignment.AssignmentService;
import com.valdador.pwfl.workflow.assignment.WfParticipant;
import com.valdador.pwfl.workflow.process.ProcessService;
import com.valdador.pwfl.workflow.process.ProcessType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

@Getter
@Setter
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@Slf4j
public class Deactivation {
	
	private User user;

	private User substitutionUser;

	private User viewUser;
	
	private User reportUser;
	
	private User notificationUser;

	/**
	 * Each field typed User here is left null by the factories and only filled through its Lombok
	 * setter.
	 */
	private User otherAcitivitiesUser;

	private User favouriteSetsUser;
	
	private boolean skipSubstitutions = false;

	private boolean skipNotifications = false;

	private boolean performConcurrently = false;
	
	/**
	 * Kept as a nullable Boolean, but the explicit accessors below turn null into false both when
	 * reading and when writing.
	 */
	private Boolean runInBackground;
	
	/**
	 * Extra transfer targets keyed by a String, starting empty; nothing in this class reads or
	 * fills it.
	 */
	private Map<String, User> extraTransfers = new HashMap<>();
	
	private List<DeactivationProcess> processes;
	
	private List<User> defaultUsers = new ArrayList<>();

	/**
	 * The user is validated before any process data is loaded, so a bad name fails fast, and the
	 * default users are filled last because that step reads the user already set here.
	 */
	public static Deactivation create(String userName) {
		Deactivation deactivation = new Deactivation();

		UserService us = SpringContext.getBean(UserService.class);
		User user = us.getUser(userName);
		validateUser(user);
		deactivation.setUser(user);
		
		ProcessService ps = SpringContext.getBean(ProcessService.class);
		// The true flag is passed through to ProcessService unchanged; the returned process types
		// decide how many DeactivationProcess entries the plan gets.
		List<ProcessType> procTypes = ps.getAllProcessTypes(true);
		List<DeactivationProcess> procs = new ArrayList<>();
		for (ProcessType processType : procTypes) {
			DeactivationProcess dp = new DeactivationProcess(processType);
			List<WfParticipant> parts = ps.getParticipantsFromProcess(dp.getProcessDefId());
			List<DeactivationParticipant> dParts = convertToParticipants(userName, dp.getProcessDefId(), parts);
			dp.setParticipants(dParts);
			procs.add(dp);
		}
		deactivation.setProcesses(procs);
		setDefaultUsers(deactivation, us);
		
		return deactivation;
	}

	/**
	 * Skips the process walk and takes the given tree as it is, so its activity flags and
	 * participants are the caller's; it is not checked against the process definitions.
	 */
	public static Deactivation create(String userName, List<DeactivationProcess> processes) {
		Deactivation deactivation = new Deactivation();

		UserService us = SpringContext.getBean(UserService.class);
		User user = us.getUser(userName);
		validateUser(user);
		deactivation.setUser(user);
		
		deactivation.setProcesses(processes);
		setDefaultUsers(deactivation, us);
		
		return deactivation;
	}

	private static void validateUser(User user) throws IllegalArgumentException {
		if (user == null) {
			throw new IllegalArgumentException("User to deactivate doesn't exist.");
		}
		String userName = user.getUserName();
		// Because this rejects every name in the EMPTY_TASK_USER_NAME list, the user being
		// deactivated can never also be one of the default users built later.
		if (isEmptyTaskUserNameOrAdmin(userName)) {
			throw new IllegalArgumentException(userName + " is admin or is specified in EmptyTaskUserName parameter ");
		}
	}

	/**
	 * The list always holds "admin", plus the parameter split on ";", compared exactly as split
	 * with no trimming; for example "bot;system" makes [admin, bot, system], while "bot; system"
	 * would only match " system" with its leading space.
	 */
	public static boolean isEmptyTaskUserNameOrAdmin(String username) {
		List<String> emptyTaskUserNamesOrAdmin = new ArrayList<>();
		emptyTaskUserNamesOrAdmin.add("admin");

		String emptyTaskUserName = SystemProperties.getString(DefinedSystemParameter.EMPTY_TASK_USER_NAME);
		if (StringUtils.isNotBlank(emptyTaskUserName))
			emptyTaskUserNamesOrAdmin.addAll(Arrays.asList(emptyTaskUserName.split(";")));
		return emptyTaskUserNamesOrAdmin.contains(username);
	}
	
	private static List<DeactivationParticipant> convertToParticipants(String userName, String processDefId, List<WfParticipant> parts) {
		ProcessService ps = SpringContext.getBean(ProcessService.class);
		// The role-to-activity map is fetched once per process definition and shared by all of its
		// participants.
		Map<String, List<ActivityType>> acts = ps.getRoleActivityMap(processDefId);
		
		List<DeactivationParticipant> dps = new ArrayList<>();
		
		for (WfParticipant wfParticipant : parts) {
			DeactivationParticipant dp = new DeactivationParticipant(wfParticipant);
			List<ActivityType> activityTypes = getActivityTypes(wfParticipant, acts);
			List<DeactivationActivity> da = convertToActivities(userName, processDefId, activityTypes);
			dp.setActivities(da);
			dps.add(dp);
		}
		
		return dps;
	}

	private static List<DeactivationActivity> convertToActivities(String userName, String processDefId, List<ActivityType> acts) {
		List<DeactivationActivity> list = new ArrayList<>();
		
		for (ActivityType at : acts){
			// Costs one assignment count query per activity type, so the full factory makes as
			// many queries as there are activities across all processes.
			boolean assigned = doesUserAssignToActivity(userName, processDefId, at.getActivityDefId());
			DeactivationActivity atd = new DeactivationActivity(at, assigned);
			list.add(atd);
		}
		
		return list;
	}

	private static boolean doesUserAssignToActivity(String userName, String processDefId, String activityDefId) {
		AssignmentService as = SpringContext.getBean(AssignmentService.class);
		// Any positive count marks the activity as assigned; zero or less leaves it unassigned.
		long count = as.getAssignmentsCount(processDefId, activityDefId, userName);
		return count > 0;
	}
	
	/**
	 * Unlike isEmptyTaskUserNameOrAdmin, "admin" is only used here when the parameter is blank; a
	 * set parameter replaces it entirely, so "bot;system" yields just those two users if they
	 * exist.
	 */
	private static void setDefaultUsers(Deactivation deactivation, UserService us) {
		String defaultUserName = "admin";
		
		List<User> users = new ArrayList<User>();
		
		String emptyTaskUsersName = SystemProperties.getString(DefinedSystemParameter.EMPTY_TASK_USER_NAME);
		if (StringUtils.isBlank(emptyTaskUsersName)){
			emptyTaskUsersName = defaultUserName;
		}
		
		String[] usersName = emptyTaskUsersName.split(";");
		for (String userName : usersName){
			// The deactivated user is skipped so work is never handed back to them, and unknown
			// names are skipped with a warning instead of failing the whole deactivation.
			if (!StringUtils.equals(userName, deactivation.getUser().getUserName())) {
				User u = us.getUser(userName);
				if (u != null){
					users.add(u);
				}
				else {
					log.warn("Użytkownik '{}' podany w parametrze emptyTaskUserName nie istnieje w systemie. Pomijam.",userName);
				}
			}
			else {
				log.warn("Użytkownik '{}' podany w parametrze emptyTaskUserName jest użytkownikiem, którego dezaktywujemy. Pomijam.",userName);
			}
		}
		
		deactivation.setDefaultUsers(users);
	}

	/**
	 * Get list of activity types which the given participant perform.
	 * If the role id is not found directly, a case insensitive match is tried.
	 * 
	 * @param wfParticipant participant which perform activities.
	 * @param roleActivityMap map of role ids to activity types.
	 * 
	 * @return list of activity types.
	 */
	static List<ActivityType> getActivityTypes(WfParticipant wfParticipant, Map<String, List<ActivityType>> roleActivityMap) {

		// An exact key match wins; the case-insensitive search only runs on a miss, so a
		// participant "Manager" with map keys "manager" and "MANAGER" gets an error, while the key
		// "manager" alone is used in its place.
		List<ActivityType> activityTypes = roleActivityMap.get(wfParticipant.getId());
		if (activityTypes != null) {
			return activityTypes;
		} else {
			log.warn("Could not find role id [{}] in role activity map, trying to find it case insensitive", wfParticipant.getId());

			List<Entry<String, List<ActivityType>>> caseInsensitiveActivityTypeVariants = roleActivityMap.entrySet().stream()
					.filter(entry -> entry.getKey().equalsIgnoreCase(wfParticipant.getId()))
					.collect(Collectors.toList());

			if (caseInsensitiveActivityTypeVariants.isEmpty()) {
				throw new IllegalStateException(String.format("Could not find role id [%s] in role activity map," +
						" even by case insensitive key", wfParticipant.getId()));
			} else if (caseInsensitiveActivityTypeVariants.size() > 1) {
				List<String> ambiguousRoleIds = caseInsensitiveActivityTypeVariants.stream()
						.map(Entry::getKey)
						.collect(Collectors.toList());
				throw new IllegalStateException(String.format("Ambiguous role ids %s in role activity map" +
						" by case insensitive role id [%s]", ambiguousRoleIds, wfParticipant.getId()));
			} else {
				Entry<String, List<ActivityType>> exactRoleEntry = caseInsensitiveActivityTypeVariants.get(0);
				log.warn("Found activity types in role activity map by correlation: [{} -> {}], using it instead",
						wfParticipant.getId(), exactRoleEntry.getKey());
				return exactRoleEntry.getValue();
			}
		}
	}

	
	public List<DeactivationProcess> getProcesses() {
		return processes;
	}
	
	private void setProcesses(List<DeactivationProcess> processes) {
		this.processes = processes;
	}

	public List<User> getDefaultUsers() {
		return defaultUsers;
	}

	private void setDefaultUsers(List<User> defaultUsers) {
		this.defaultUsers = defaultUsers;
	}	

	/**
	 * Every activity of every participant in every process receives the same list object, so later
	 * changes to that list are seen by all of them.
	 */
	public void setUsers(List<User> users){
		for (DeactivationProcess process : processes) {
			List<DeactivationParticipant> participants = process.getParticipants();
			for (DeactivationParticipant participant : participants) {
				List<DeactivationActivity> activities = participant.getActivities();
				for (DeactivationActivity activity : activities) {
					activity.setUsers(users);
				}
			}
		}
	}

	public void setGroups(List<UserGroup> groups){
		for (DeactivationProcess process : processes) {
			List<DeactivationParticipant> participants = process.getParticipants();
			for (DeactivationParticipant participant : participants) {
				List<DeactivationActivity> activities = participant.getActivities();
				for (DeactivationActivity activity : activities) {
					activity.setGroups(groups);
				}
			}
		}
	}

	public Boolean getRunInBackground() {
		// A null field, as left by the private constructor, reads as false.
		return runInBackground != null ? runInBackground : false;
	}

	public void setRunInBackground(Boolean runInBackground) {
		this.runInBackground = (runInBackground != null ? runInBackground : false);
	}	
	
}
