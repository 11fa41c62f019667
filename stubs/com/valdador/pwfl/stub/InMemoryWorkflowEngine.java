package com.valdador.pwfl.stub;

import com.valdador.pwfl.administration.structure.Role;
import com.valdador.pwfl.administration.structure.RoleService;
import com.valdador.pwfl.administration.user.User;
import com.valdador.pwfl.administration.user.UserService;
import com.valdador.pwfl.workflow.activity.ActivityType;
import com.valdador.pwfl.workflow.assignment.AssignmentService;
import com.valdador.pwfl.workflow.assignment.WfParticipant;
import com.valdador.pwfl.workflow.process.ProcessDefinition;
import com.valdador.pwfl.workflow.process.ProcessService;
import com.valdador.pwfl.workflow.process.ProcessType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * STAND-IN, not part of the library: the platform's workflow engine and user directory, which this
 * library fronts but does not hold. It keeps users, process definitions (with their roles and
 * activities) and assignments in memory, put in through its own add methods, and answers the four
 * service interfaces from them. Tests and the example register it in the Spring context beside the
 * library's beans. Every process it holds counts as active.
 */
public class InMemoryWorkflowEngine implements UserService, ProcessService, AssignmentService, RoleService {

    private record Process(ProcessDefinition definition, ProcessType type, List<Role> roles,
            Map<String, List<ActivityType>> activitiesByPerformer) {
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Process> processes = new LinkedHashMap<>();
    private final List<List<String>> assignments = new ArrayList<>();

    public User addUser(String userName, String firstName, String lastName) {
        User user = new User();
        user.setUserName(userName);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        users.put(userName, user);
        return user;
    }

    public void addProcess(String packageId, String processDefId, String name) {
        processes.put(processDefId, new Process(new ProcessDefinition(packageId, processDefId), new ProcessType(processDefId, name),
                new ArrayList<>(), new LinkedHashMap<>()));
    }

    public void addRole(String processDefId, String roleId, String name) {
        process(processDefId).roles().add(new Role(roleId, name));
    }

    /**
     * The performer is the role id as the activity names it, which may differ in case from the
     * role's own id.
     */
    public void addActivity(String processDefId, String activityDefId, String name, String performerRoleId) {
        process(processDefId).activitiesByPerformer().computeIfAbsent(performerRoleId, role -> new ArrayList<>())
                .add(new ActivityType(activityDefId, name));
    }

    public void assign(String processDefId, String activityDefId, String userName) {
        assignments.add(List.of(processDefId, activityDefId, userName));
    }

    private Process process(String processDefId) {
        Process process = processes.get(processDefId);
        if (process == null) {
            throw new IllegalArgumentException("Unknown process definition [" + processDefId + "]");
        }
        return process;
    }

    @Override
    public User getUser(String userName) {
        return users.get(userName);
    }

    @Override
    public List<ProcessType> getAllProcessTypes(boolean includeInactive) {
        return processes.values().stream().map(Process::type).collect(Collectors.toList());
    }

    @Override
    public List<WfParticipant> getParticipantsFromProcess(String processDefId) {
        return process(processDefId).roles().stream().map(role -> new WfParticipant(role.getRoleId(), role.getName()))
                .collect(Collectors.toList());
    }

    @Override
    public Map<String, List<ActivityType>> getRoleActivityMap(String processDefId) {
        return process(processDefId).activitiesByPerformer();
    }

    @Override
    public ProcessDefinition getProcessDefinition(String processDefId) {
        Process process = processes.get(processDefId);
        return process != null ? process.definition() : null;
    }

    @Override
    public long getAssignmentsCount(String processDefId, String activityDefId, String userName) {
        List<String> assignment = List.of(processDefId, activityDefId, userName);
        return assignments.stream().filter(assignment::equals).count();
    }

    /**
     * Null when the process is not in that package or has no role with that id. Without a process,
     * the first role with that id in any process.
     */
    @Override
    public Role getRole(String packageId, String processDefId, String roleId) {
        Stream<Process> candidates = processDefId == null ? processes.values().stream()
                : Stream.ofNullable(processes.get(processDefId)).filter(process -> process.definition().getPackageId().equals(packageId));
        return candidates.flatMap(process -> process.roles().stream())
                .filter(role -> role.getRoleId().equals(roleId)).findFirst().orElse(null);
    }
}
