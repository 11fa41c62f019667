package com.talrarex.database;

import com.valdador.pwfl.administration.structure.Role;
import com.valdador.pwfl.administration.structure.RoleService;
import com.valdador.pwfl.administration.substitution.Substitution;
import com.valdador.pwfl.administration.user.UserService;
import com.valdador.pwfl.util.ServiceFactory;
import com.valdador.pwfl.workflow.process.ProcessDefinition;
import com.valdador.pwfl.workflow.process.ProcessService;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDateTime;

/**
 * Row form of one delegation. "*" in the process or participant column means any process or any
 * role, and both dates are epoch milliseconds.
 */
public class UserDelegationsTable {

	private Long id;
	private Long parentId;
	private String sProcesId;
	private String sParticipantId;
	private String sUser;
	private String sDelegatedUser;
	private Long lStartDate;
	private Long lFinishDate;
	private String isActive;

	/**
	 * Constructor
	 */
	public UserDelegationsTable ( Long parentId, String procesId, 
			String participantId, String user, String delegatedUser, Long startDate, Long finishDate, String isActive) {
		this.sProcesId 			=	procesId		;
		this.sParticipantId 	=	participantId 	;
		this.sUser 				=	user 			;
		this.sDelegatedUser 	=	delegatedUser 	;
		this.lStartDate			=	startDate 		;
		this.lFinishDate		=	finishDate 		;
		this.isActive			=	isActive 		;
		this.parentId			=	parentId 		;
	}

	/**
	 * Constructor
	 */
	public UserDelegationsTable () {

	}

	public String getSDelegatedUser() {
		return sDelegatedUser;
	}

	/**
	 * Sets delegated user
	 * @param delegatedUser User to delegate
	 */
	public void setSDelegatedUser(String delegatedUser) {
		sDelegatedUser = delegatedUser;
	}

	public String getSUser() {
		return sUser;
	}

	/**
	 * Sets user
	 * @param user User name
	 */
	public void setSUser(String user) {
		sUser = user;
	}

	public String getSParticipantId() {
		return sParticipantId;
	}

	/**
	 * Sets participant id
	 * @param participantId Participant id
	 */
	public void setSParticipantId(String participantId) {
		sParticipantId = participantId;
	}

	public String getSProcesId() {
		return sProcesId;
	}

	/**
	 * Sets process identifier
	 * @param procesId Process identifier
	 */
	public void setSProcesId(String procesId) {
		sProcesId = procesId;
	}

	public String getIsActive() {
		return isActive;
	}

	/**
	 * Sets a value indicating whether the delegation is active
	 * @param isActive True if active, false otherwise
	 */
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public Long getLFinishDate() {
		return lFinishDate;
	}

	/**
	 * Sets delegation finish date (milliseconds)
	 * @param finishDate Delegation finish date (milliseconds)
	 */
	public void setLFinishDate(Long finishDate) {
		lFinishDate = finishDate;
	}

	public Long getLStartDate() {
		return lStartDate;
	}

	/**
	 * Sets delegation start date (milliseconds)
	 * @param startDate Delegation start date (milliseconds)
	 */
	public void setLStartDate(Long startDate) {
		lStartDate = startDate;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Sets delegation identifier
	 * @param id Delegation identifier
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public Long getParentId() {
		return parentId;
	}

	/**
	 * Sets delegation parent identifier
	 * @param parentId Delegation parent identifier
	 */
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}
	
    /**
     * Converts database entity to DTO object
     * @return Converted delegation
     */
	public Substitution convertToSubstitution() {
		UserService us = ServiceFactory.getUserService();
		Substitution substitution = new Substitution();
		// Process definition id
		if (StringUtils.isNotBlank(sProcesId) && !StringUtils.equals(sProcesId, "*")) {
			substitution.setProcessDefId(sProcesId);
		}
		// Role
		if (StringUtils.isNotBlank(sParticipantId) && !StringUtils.equals(sParticipantId, "*")) {
			RoleService rs = ServiceFactory.getRoleService();
			ProcessService ps = ServiceFactory.getProcessService();
			ProcessDefinition pd = ps.getProcessDefinition(this.sProcesId);
			// With any process ("*") there is no definition, and the role is looked up by its id alone.
			Role role = pd != null ? rs.getRole(pd.getPackageId(), pd.getProcessDefinitionId(), this.sParticipantId)
					: rs.getRole(null, null, this.sParticipantId);
			substitution.setRole(role);
		}
		// Users
		substitution.setSubstituted(us.getUser(this.sUser));
		substitution.setSubstitute(us.getUser(this.sDelegatedUser));
		
		// Date
		if (lStartDate != null && lStartDate > 0) {
			substitution.setStartDate(new LocalDateTime(lStartDate));
		}
		if (lFinishDate != null && lFinishDate > 0) {
			substitution.setFinishDate(new LocalDateTime(lFinishDate));
		}
		
		return substitution;
	}
	
	/**
	 * Converts DTO object to database entity
	 * @param substitution DTO object
	 * @return Converted delegation
	 */
	public static UserDelegationsTable convertToDelegation(Substitution substitution) {
		UserDelegationsTable udt = new UserDelegationsTable();
		udt.setId(substitution.getId());
		// A converted delegation is always stored as a top-level, active entry.
		udt.setParentId(null);
		// Start date, finish date, substitute and substituted must all be non-null, or a
		// NullPointerException is thrown. toDate() turns the local time into millis using the
		// default time zone.
		udt.setLFinishDate(substitution.getFinishDate().toDate().getTime());
		udt.setLStartDate(substitution.getStartDate().toDate().getTime());
		udt.setIsActive("true");
		udt.setSDelegatedUser(substitution.getSubstitute().getUserName());

		// Participant id
		Role role = substitution.getRole();
		if (role != null) {
			udt.setSParticipantId(role.getRoleId());
		} else {
			// A null role is stored as "*", which convertToSubstitution reads back as no role.
			udt.setSParticipantId("*");
		}
		// Process identifier
		String processDefId = substitution.getProcessDefId();
		if (StringUtils.isNotBlank(processDefId)) {
			udt.setSProcesId(processDefId);
		} else {
			udt.setSProcesId("*");
		}
		
		udt.setSUser(substitution.getSubstituted().getUserName());
		
		return udt;
	}
	
}
